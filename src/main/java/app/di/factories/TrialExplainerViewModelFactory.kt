package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment
import app.providers.analytics.TrialExplainerViewModel
import app.providers.analytics.TrialExplainerViewModelImpl
import qn.Factory
import vn.Provider

class TrialExplainerViewModelFactory : Factory<TrialExplainerViewModel> {
  private lateinit var fragmentProvider: Provider<TrialExplainerFragment>

  private lateinit var module: ExtraModuleHolder

  private lateinit var providerProvider: Provider<TrialExplainerViewModelImpl>

  /**
   * Unlike the activity-scoped factories, this one never needs the activity, so it also works
   * before the fragment is attached.
   */
  override fun get(): TrialExplainerViewModel {
    return provideTrialExplainerViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideTrialExplainerViewModel(
      module: ExtraModuleHolder,
      fragment: TrialExplainerFragment,
      provider: Provider<TrialExplainerViewModelImpl>,
    ): TrialExplainerViewModel {
      // Fragment scope means this view model is cleared when the fragment is destroyed; reopening
      // the screen starts fresh.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter2(provider)).get(TrialExplainerViewModelImpl::class.java)
      n0_2.l(viewModel)
      return viewModel
    }
  }
}
