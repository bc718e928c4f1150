package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.home.DebugHomeFragment
import debug.home.DebugHomeViewModel
import debug.home.DebugHomeViewModelImpl
import inject.Provider
import injection.Factory

/**
 * No module field here, unlike the sibling factories; only the two lateinit providers must be
 * assigned before get.
 */
class DebugHomeViewModelFactory(): Factory<DebugHomeViewModel> {
    private lateinit var fragmentProvider: Provider<DebugHomeFragment>
    private lateinit var providerProvider: Provider<DebugHomeViewModelImpl>

    override fun get(): DebugHomeViewModel {
        return provideDebugHomeViewModel(fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideDebugHomeViewModel(fragment: DebugHomeFragment, provider: Provider<DebugHomeViewModelImpl>): DebugHomeViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter<DebugHomeViewModelImpl>(provider)
            // The provider is used only when no DebugHomeViewModelImpl is already stored for this
            // fragment.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(DebugHomeViewModelImpl::class.java)
            n0_2.l(viewModel)
            return viewModel
        }
    }
}
