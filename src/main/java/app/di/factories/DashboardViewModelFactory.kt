/*
 * Dagger factory plus a static provides method for the dashboard view model; get() takes the
 * current activity and delegates to the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.DashboardActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import feature.dashboard.DashboardViewModel
import feature.dashboard.DashboardViewModelImpl

/**
 * Gives the dashboard its view model, scoped to the activity, so the tabs that look up
 * DashboardViewModelImpl from the same activity share it.
 */
class DashboardViewModelFactory(
    private val activityProvider: Provider<DashboardActivity>,
    private val providerProvider: Provider<DashboardViewModelImpl>
) : Factory<DashboardViewModel> {

    override fun get(): DashboardViewModel = provideDashboardViewModel(activityProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideDashboardViewModel(activity: DashboardActivity, provider: Provider<DashboardViewModelImpl>): DashboardViewModel {
            // Keyed by DashboardViewModelImpl::class: the provider runs only on the first lookup
            // in that activity's store, and later lookups return the stored instance.
            val viewModel: DashboardViewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))
                .get(DashboardViewModelImpl::class.java)
            // Throws if the lookup yields null, as Dagger requires of a provides method.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
