/*
 * Returns a LanguageChooserViewModel scoped to one LanguageChooserFragment. get() resolves the
 * fragment and hands the implementation provider to createViewModel. createViewModel asks the
 * fragment's ViewModelStore for a LanguageChooserViewModelImpl, creating one through
 * ViewModelFactoryAdapter only when none is stored.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import languagechooser.LanguageChooserViewModel

class LanguageChooserViewModelFactory : Factory<LanguageChooserViewModel> {
    private lateinit var module: LanguageChooserModule
    private lateinit var fragmentProvider: Provider<LanguageChooserFragment>
    private lateinit var providerProvider: Provider<LanguageChooserViewModelImpl>

    constructor(
        module: LanguageChooserModule,
        fragmentProvider: Provider<LanguageChooserFragment>,
        providerProvider: Provider<LanguageChooserViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * A new fragment lookup happens on each call; sharing between calls depends only on the
     * fragment's store.
     */
    override fun get(): LanguageChooserViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: LanguageChooserModule, fragment: LanguageChooserFragment, provider: Provider<LanguageChooserViewModelImpl>): LanguageChooserViewModel {
            val viewModelStoreOwner = fragment
            // The key is LanguageChooserViewModelImpl's class. Example: calling get() twice for
            // one fragment returns the same object, while two different fragments each get their
            // own.
            val viewModel: LanguageChooserViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(LanguageChooserViewModelImpl::class.java)
            // Raises NullPointerException rather than returning null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
