/*
 * Returns a FamilyProductInfoViewModel scoped to one FamilyProductInfoFragment. The instance is
 * stored under the FamilyProductInfoViewModel2 key and returned through the
 * FamilyProductInfoViewModel type, so the compiler requires FamilyProductInfoViewModel2 to be a
 * subtype of it. get() resolves the fragment, and createViewModel passes the provider, uncalled,
 * to ViewModelProvider through ViewModelFactoryAdapter.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import familyproductinfo.FamilyProductInfoViewModel
import familyproductinfo.FamilyProductInfoViewModel2
import dagger.internal.Factory
import dagger.internal.Provider

class FamilyProductInfoViewModelFactory : Factory<FamilyProductInfoViewModel> {
    private lateinit var module: FamilyProductInfoModule
    private lateinit var fragmentProvider: Provider<FamilyProductInfoFragment>
    private lateinit var providerProvider: Provider<FamilyProductInfoViewModel2>

    constructor(
        module: FamilyProductInfoModule,
        fragmentProvider: Provider<FamilyProductInfoFragment>,
        providerProvider: Provider<FamilyProductInfoViewModel2>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Looks up the fragment on every call, and the same instance comes back only through the
     * fragment's store.
     */
    override fun get(): FamilyProductInfoViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: FamilyProductInfoModule, fragment: FamilyProductInfoFragment, provider: Provider<FamilyProductInfoViewModel2>): FamilyProductInfoViewModel {
            val viewModelStoreOwner = fragment
            // Example: the first get() on a fragment creates a FamilyProductInfoViewModel2 through
            // the provider; later calls on that fragment return the stored one until its store is
            // cleared.
            val viewModel: FamilyProductInfoViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(FamilyProductInfoViewModel2::class.java)
            // Throws NullPointerException for a null result.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
