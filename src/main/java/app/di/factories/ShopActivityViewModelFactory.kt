/*
 * Resolves the shop's shared view model from the ShopActivity. get() pulls the activity from its
 * provider and delegates to the @JvmStatic provide method, which any caller holding an activity
 * and a provider can also use directly.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.parent.ShopActivity
import dagger.internal.Preconditions
import shop.BranoLorViewModel
import shop.ShopSharedViewModelImpl

/**
 * Exposes the shop view model through the BranoLorViewModel type, scoped to the shop activity.
 */
class ShopActivityViewModelFactory  (
    private val activityProvider: javax.inject.Provider<ShopActivity>,
    private val providerProvider: dagger.internal.Provider<ShopSharedViewModelImpl>
) : dagger.internal.Factory<BranoLorViewModel> {
    override fun get(): BranoLorViewModel {
        return provideShopViewModel(activityProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideShopViewModel(activity: ShopActivity,
                                 provider: dagger.internal.Provider<ShopSharedViewModelImpl>
        ): BranoLorViewModel {
            // Keyed by ShopSharedViewModelImpl in the activity's store, so any lookup of that
            // class on the same activity gets this instance; the provider is used only when none
            // exists yet.
            val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))[ShopSharedViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
