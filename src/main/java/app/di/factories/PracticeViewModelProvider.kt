/*
 * Supplies DashboardViewModelImpl to the practice fragment from its host activity's store, typed
 * as DashboardViewModel. The activity owns the instance. So the practice fragment and any other
 * fragment of that activity that requests DashboardViewModelImpl share one object, which outlives
 * the fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import dagger.internal.Factory
import feature.dashboard.DashboardViewModel
import feature.dashboard.DashboardViewModelImpl
import dagger.internal.Provider

class PracticeViewModelProvider : Factory<DashboardViewModel> {
  private lateinit var fragmentProvider: Provider<PracticeFragment>

  private lateinit var providerProvider: Provider<DashboardViewModelImpl>

  private lateinit var module: PracticeModule

  constructor(
    fragmentProvider: Provider<PracticeFragment>,
    providerProvider: Provider<DashboardViewModelImpl>,
    module: PracticeModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  /**
   * Resolves the fragment on every call.
   */
  public override fun `get`(): DashboardViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: PracticeModule,
      fragment: PracticeFragment,
      provider: Provider<DashboardViewModelImpl>,
    ): DashboardViewModel {
      // requireActivity() throws IllegalStateException if the fragment is detached. The lookup key
      // is DashboardViewModelImpl::class.
      val viewModel: DashboardViewModel =
          ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))
              .get(DashboardViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
