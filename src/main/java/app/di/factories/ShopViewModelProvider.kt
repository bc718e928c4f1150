/*
 * Supplies the shop screen's view model from the ShopFragment's own ViewModelStore, typed as
 * ShopViewModel. get() resolves the fragment. ViewModelProvider then returns the stored
 * ShopViewModelImpl or creates it through the wrapped provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.shop.ShopFragment
import dagger.internal.Factory
import javax.inject.Provider
import shop2.ShopViewModel
import shop2.ShopViewModelImpl

class ShopViewModelProvider : Factory<ShopViewModel> {
  /**
   * A javax.inject.Provider, unlike the dagger.internal.Provider used for the view model.
   */
  private lateinit var fragmentProvider: Provider<ShopFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ShopViewModelImpl>

  private lateinit var module: ShopModule

  constructor(
    fragmentProvider: Provider<ShopFragment>,
    providerProvider: dagger.internal.Provider<ShopViewModelImpl>,
    module: ShopModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): ShopViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: ShopModule,
      fragment: ShopFragment,
      provider: dagger.internal.Provider<ShopViewModelImpl>,
    ): ShopViewModel {
      // The instance lives as long as the fragment's store, so it survives rotation but not the
      // fragment's removal.
      val viewModel: ShopViewModel =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(ShopViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
