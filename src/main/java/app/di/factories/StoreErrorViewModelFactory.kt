/*
 * Declares the store error module type and a static provides method that resolves its view model
 * from the sheet's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.storeerror.StoreErrorViewModel
import app.storeerror.StoreErrorViewModelImpl
import com.belriria.student.feature.billing.store_error.StoreErrorFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Module type passed to the store error sheet's factory; it carries no state.
 */
class StoreErrorModule

/**
 * Resolves the store error sheet's view model, scoped to the sheet.
 */
object StoreErrorViewModelFactory {
    @JvmStatic
    fun provideStoreErrorViewModel(module: StoreErrorModule, fragment: StoreErrorFragment, provider: Provider<StoreErrorViewModelImpl>): StoreErrorViewModel {
        // Keyed by StoreErrorViewModelImpl::class: the provider is asked only on the first lookup
        // for that sheet, and later lookups return the stored instance.
        val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(StoreErrorViewModelImpl::class.java)
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
