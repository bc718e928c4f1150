/*
 * Provides the dashboard view model to the learn fragment from the hosting activity's
 * ViewModelStore. Any other lookup of DashboardViewModelImpl on the same activity therefore gets
 * the same instance, and the fragment is resolved on each get() before the static method runs.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learn.LearnFragment
import feature.dashboard.DashboardViewModel
import feature.dashboard.DashboardViewModelImpl
import dagger.internal.Provider
import dagger.internal.Factory

class LearnViewModelFactory() : Factory<DashboardViewModel> {
    private lateinit var module: LearnModule
    private lateinit var fragmentProvider: Provider<LearnFragment>
    private lateinit var providerProvider: Provider<DashboardViewModelImpl>

    /**
     * Fills the lateinit fields; get() throws UninitializedPropertyAccessException if only the
     * no-arg constructor ran.
     */
    constructor(
        module: LearnModule,
        fragmentProvider: Provider<LearnFragment>,
        providerProvider: Provider<DashboardViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): DashboardViewModel {
        return provideLearnViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideLearnViewModel(module: LearnModule, fragment: LearnFragment, provider: Provider<DashboardViewModelImpl>): DashboardViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // scoped to the hosting activity
            val viewModel = ViewModelProvider(fragment.requireActivity(), viewModelFactoryAdapter).get(DashboardViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
