/*
 * Supplies the BranoLorViewModel for NorriRioFragment from the hosting activity's store, keyed by
 * ShopSharedViewModelImpl. Any other screen in the same activity that looks up that class in the
 * activity store gets this same instance. That instance outlives the fragment.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import dagger.internal.Factory
import shop.BranoLorViewModel
import shop.ShopSharedViewModelImpl
import dagger.internal.Provider

class NorriRioViewModelFactory : Factory<BranoLorViewModel> {
  private lateinit var fragmentProvider: Provider<NorriRioFragment>

  private lateinit var module: NorriRioModule

  private lateinit var providerProvider: Provider<ShopSharedViewModelImpl>

  constructor(
    fragmentProvider: Provider<NorriRioFragment>,
    module: NorriRioModule,
    providerProvider: Provider<ShopSharedViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): BranoLorViewModel {
    // Resolves the fragment now and defers the view-model provider until the activity store needs
    // a new instance.
    return provideNorriRioViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideNorriRioViewModel(
      module: NorriRioModule,
      fragment: NorriRioFragment,
      provider: Provider<ShopSharedViewModelImpl>,
    ): BranoLorViewModel {
      // requireActivity throws IllegalStateException if the fragment is not attached.
      val activity = fragment.requireActivity()
      val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider)).get(ShopSharedViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
