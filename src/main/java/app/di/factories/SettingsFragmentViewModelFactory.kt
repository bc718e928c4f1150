/*
 * Gives the settings list fragment the settings view model held by its host activity. get()
 * fetches the fragment and delegates to the static method, which resolves
 * SettingsSharedViewModelImpl from fragment.requireActivity() and returns it as
 * SettingsSharedViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import dagger.internal.Preconditions
import app.auth2.SettingsSharedViewModel
import app.auth2.SettingsSharedViewModelImpl

/**
 * Dagger factory
 */
class SettingsFragmentViewModelFactory(
    private val module: SettingsModule,
    private val fragmentProvider: javax.inject.Provider<SettingsFragment>,
    private val providerProvider: dagger.internal.Provider<SettingsSharedViewModelImpl>
) :
    dagger.internal.Factory<SettingsSharedViewModel> {
    override fun get(): SettingsSharedViewModel =
        provideSettingsViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideSettingsViewModel(
            module: SettingsModule,
            fragment: SettingsFragment,
            provider: dagger.internal.Provider<SettingsSharedViewModelImpl>
        ): SettingsSharedViewModel {
            // Scoping to the activity lets this fragment share one instance with the activity;
            // requireActivity() throws IllegalStateException if the fragment is detached.
            val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[SettingsSharedViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
