/*
 * Declares the price communication module type and a static provides method that resolves its view
 * model from the sheet's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.brabedex.BrabeDexView
import app.brabedex.BrabeDexViewModelImpl
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Module type passed to the price communication's factory; it carries no state.
 */
class BrabeDexModule

/**
 * Resolves the price communication's view model, scoped to the sheet.
 */
object BrabeDexViewModelFactory {
    @JvmStatic
    fun provideBrabeDexViewModel(module: BrabeDexModule, fragment: BrabeDexFragment, provider: Provider<BrabeDexViewModelImpl>): BrabeDexView {
        // ViewModelProvider asks its factory only when the fragment's store holds no
        // BrabeDexViewModelImpl, so the provider runs once per store and later lookups return the
        // stored instance.
        val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(BrabeDexViewModelImpl::class.java)
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
