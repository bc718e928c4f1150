/*
 * Supplies TrialExplainerViewModel for TrialExplainerFragment, scoped to that fragment's
 * view-model store. get() resolves the fragment, and ViewModelProvider returns the stored
 * TrialExplainerViewModelImpl. On a miss, it builds one through the wrapped provider.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment
import app.providers.analytics.TrialExplainerViewModel
import app.providers.analytics.TrialExplainerViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class TrialExplainerViewModelFactory : Factory<TrialExplainerViewModel> {
  private lateinit var fragmentProvider: Provider<TrialExplainerFragment>

  private lateinit var module: ExtraModuleHolder

  private lateinit var providerProvider: Provider<TrialExplainerViewModelImpl>

  constructor(
    fragmentProvider: Provider<TrialExplainerFragment>,
    module: ExtraModuleHolder,
    providerProvider: Provider<TrialExplainerViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): TrialExplainerViewModel {
    // Each call resolves the fragment anew, and the view-model provider is passed unresolved so
    // that it runs only when needed.
    return provideTrialExplainerViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideTrialExplainerViewModel(
      module: ExtraModuleHolder,
      fragment: TrialExplainerFragment,
      provider: Provider<TrialExplainerViewModelImpl>,
    ): TrialExplainerViewModel {
      // The store is keyed by TrialExplainerViewModelImpl, so repeated calls for the same fragment
      // return one instance until the fragment's store is cleared.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(TrialExplainerViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
