/*
 * Returns a BranoLorViewModel for a BranoLorFragment from the ViewModelStore of the fragment's
 * host activity, not of the fragment itself. get() looks up the fragment and passes the
 * implementation provider, still uncalled, to createViewModel. There ViewModelProvider stores the
 * instance under the ShopSharedViewModelImpl key, so every fragment of one activity gets the same
 * ShopSharedViewModelImpl.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment
import dagger.internal.Factory
import dagger.internal.Provider
import shop.BranoLorViewModel
import shop.ShopSharedViewModelImpl

class BranoLorActivityViewModelFactory : Factory<BranoLorViewModel> {
    private lateinit var module: BranoLorModule
    private lateinit var fragmentProvider: Provider<BranoLorFragment>
    private lateinit var providerProvider: Provider<ShopSharedViewModelImpl>

    constructor(
        module: BranoLorModule,
        fragmentProvider: Provider<BranoLorFragment>,
        providerProvider: Provider<ShopSharedViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Looks the fragment up again on each call, so the same instance comes back only because the
     * activity's store keeps it.
     */
    override fun get(): BranoLorViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: BranoLorModule, fragment: BranoLorFragment, provider: Provider<ShopSharedViewModelImpl>): BranoLorViewModel {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must run after attachment.
            val viewModelStoreOwner = fragment.requireActivity()
            // Example: fragment A calls get() and an instance is created through
            // ViewModelFactoryAdapter; fragment B of the same activity then receives that same
            // instance, because ViewModelProvider asks its factory only when the store holds
            // nothing under the key.
            val viewModel: BranoLorViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ShopSharedViewModelImpl::class.java)
            // Throws NullPointerException instead of returning a null result.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
