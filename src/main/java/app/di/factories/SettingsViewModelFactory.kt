package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import dagger.internal.Preconditions
import dashboard.settings.SettingsListContract
import dashboard.settings.SettingsListViewModel

/**
 * Dagger factory
 */
class SettingsViewModelFactory(
    private val module: SettingsModule,
    private val fragmentProvider: javax.inject.Provider<SettingsFragment>,
    private val providerProvider: javax.inject.Provider<SettingsListViewModel>
) :
    dagger.internal.Factory<SettingsListContract> {
    /**
     * Gives the settings list its own view model, apart from the activity-shared settings view
     * model.
     */
    override fun get(): SettingsListContract =
        provideSettingsViewModelProvider(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideSettingsViewModelProvider(
            module: SettingsModule,
            fragment: SettingsFragment,
            provider: javax.inject.Provider<SettingsListViewModel>
        ): SettingsListContract {
            // Fragment scope means the list's state is dropped with the fragment, while shared
            // settings state lives on in the activity.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[SettingsListViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
