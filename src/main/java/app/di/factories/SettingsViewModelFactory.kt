/*
 * Supplies the settings list fragment with its own SettingsListViewModel, scoped to that fragment
 * and exposed as SettingsViewModel. get() fetches the fragment and hands it to the static provide
 * method along with the creation provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import dagger.internal.Preconditions
import settings.SettingsViewModel
import dashboard.settings.SettingsListViewModel

/**
 * Dagger factory
 */
class SettingsViewModelFactory(
    private val module: SettingsModule,
    private val fragmentProvider: javax.inject.Provider<SettingsFragment>,
    private val providerProvider: dagger.internal.Provider<SettingsListViewModel>
) :
    dagger.internal.Factory<SettingsViewModel> {
    override fun get(): SettingsViewModel =
        provideSettingsViewModelProvider(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideSettingsViewModelProvider(
            module: SettingsModule,
            fragment: SettingsFragment,
            provider: dagger.internal.Provider<SettingsListViewModel>
        ): SettingsViewModel {
            // The fragment owns this instance, unlike SettingsSharedViewModelImpl, which
            // SettingsFragmentViewModelFactory takes from the activity for the same fragment type.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[SettingsListViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
