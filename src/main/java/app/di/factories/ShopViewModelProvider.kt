package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.shop.ShopFragment
import dagger.internal.Factory
import javax.inject.Provider
import shop2.ShopViewModel
import shop2.ShopViewModelApi

/**
 * Resolves the shop view model scoped to the shop fragment.
 */
class ShopViewModelProvider : Factory<ShopViewModelApi> {
  private lateinit var fragmentProvider: Provider<ShopFragment>

  private lateinit var providerProvider: Provider<ShopViewModel>

  private lateinit var module: ShopModule

  public override fun `get`(): ShopViewModelApi =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: ShopModule,
      fragment: ShopFragment,
      provider: Provider<ShopViewModel>,
    ): ShopViewModelApi {
      // A repeated request from the same fragment yields the cached instance.
      val viewModel: ShopViewModelApi =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(ShopViewModel::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
