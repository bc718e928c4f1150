/*
 * Supplies the NorriRioViewModel for NorriRioFragment from the fragment's own view-model store.
 * get() resolves the fragment and gives ViewModelProvider an adapter over the provider. The
 * provider is called only when that store has no NorriRioViewModel yet.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import norririo.NorriRioViewModel
import dagger.internal.Factory
import dagger.internal.Provider

class NorriRioViewModelProviderFactory : Factory<NorriRioViewModel> {
  private lateinit var fragmentProvider: Provider<NorriRioFragment>

  private lateinit var module: NorriRioModule

  /**
   * The provider type and the lookup key are both NorriRioViewModel, so whatever the provider
   * returns is stored and later found under that class.
   */
  private lateinit var providerProvider: Provider<NorriRioViewModel>

  constructor(
    fragmentProvider: Provider<NorriRioFragment>,
    module: NorriRioModule,
    providerProvider: Provider<NorriRioViewModel>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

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
      provider: Provider<NorriRioViewModel>,
    ): NorriRioViewModel {
      // Fragment scope, unlike the BranoLorViewModel for the same fragment, which is scoped to
      // the activity.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(NorriRioViewModel::class.java)
      // Throws NullPointerException if the lookup yields null. Otherwise, repeated calls for one
      // fragment return the same instance until the fragment's store is cleared.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
