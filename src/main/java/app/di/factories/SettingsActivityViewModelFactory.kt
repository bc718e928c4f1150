/*
 * Provides the settings view model owned by the settings activity itself: get() pulls the activity
 * and delegates to the static method, which looks up SettingsSharedViewModelImpl in the activity's
 * ViewModelStore and returns it as SettingsSharedViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import dagger.internal.Preconditions
import app.auth2.SettingsSharedViewModel
import app.auth2.SettingsSharedViewModelImpl

class SettingsActivityViewModelFactory  (
    private val activityProvider: javax.inject.Provider<SettingsActivity>,
    private val providerProvider: dagger.internal.Provider<SettingsSharedViewModelImpl>
) : dagger.internal.Factory<SettingsSharedViewModel> {
    override fun get(): SettingsSharedViewModel {
        return provideSettingsActivityViewModel(activityProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideSettingsActivityViewModel(
            activity: SettingsActivity,
            provider: dagger.internal.Provider<SettingsSharedViewModelImpl>
        ): SettingsSharedViewModel {
            // Keyed by SettingsSharedViewModelImpl on the activity, this is the same instance
            // SettingsFragmentViewModelFactory obtains through requireActivity().
            val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))[SettingsSharedViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
