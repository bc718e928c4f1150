package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import norririo.NorriRioViewModel
import norririo.NorriRioViewModelImpl
import qn.Factory
import vn.Provider

class NorriRioViewModelProviderFactory : Factory<NorriRioViewModel> {
  private lateinit var fragmentProvider: Provider<NorriRioFragment>

  private lateinit var module: NorriRioModule

  private lateinit var providerProvider: Provider<NorriRioViewModelImpl>

  /**
   * The same fragment also gets an activity-scoped shop view model from
   * NorriRioViewModelFactory.
   */
  override fun get(): NorriRioViewModel {
    return provideNorriRioSecondaryViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideNorriRioSecondaryViewModel(
      module: NorriRioModule,
      fragment: NorriRioFragment,
      provider: Provider<NorriRioViewModelImpl>,
    ): NorriRioViewModel {
      // Fragment scope, unlike the BranoLorViewModel for the same fragment, which is scoped to
      // the activity.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter2(provider)).get(NorriRioViewModelImpl::class.java)
      n0_2.l(viewModel)
      return viewModel
    }
  }
}
