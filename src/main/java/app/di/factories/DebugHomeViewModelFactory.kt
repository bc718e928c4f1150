/*
 * Returns the debug home view model from the debug home fragment's ViewModelStore, creating it
 * through ViewModelFactoryAdapter and the Impl provider on the first request. get() resolves the
 * fragment on each call and delegates to the static method.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.home.DebugHomeFragment
import debug.home.DebugHomeViewModel
import debug.home.DebugHomeViewModelImpl
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * No module field here, unlike the sibling factories; the constructor sets the two providers
 * that get reads.
 */
class DebugHomeViewModelFactory(): Factory<DebugHomeViewModel> {
    private lateinit var fragmentProvider: Provider<DebugHomeFragment>
    private lateinit var providerProvider: Provider<DebugHomeViewModelImpl>

    constructor(
        fragmentProvider: Provider<DebugHomeFragment>,
        providerProvider: Provider<DebugHomeViewModelImpl>,
    ) : this() {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): DebugHomeViewModel {
        // No module argument is passed, so the static method needs only a fragment and a provider.
        return provideDebugHomeViewModel(fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideDebugHomeViewModel(fragment: DebugHomeFragment, provider: Provider<DebugHomeViewModelImpl>): DebugHomeViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // Repeat lookups on one fragment return the stored instance, which lasts until that
            // fragment's store is cleared.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(DebugHomeViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
