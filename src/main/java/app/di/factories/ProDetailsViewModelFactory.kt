/*
 * Returns a ProDetailsViewModel scoped to one ProDetailsFragment, with a BillingModule as its
 * module argument. get() fetches the fragment, and createViewModel passes the
 * ProDetailsViewModelImpl provider, uncalled, to ViewModelProvider through
 * ViewModelFactoryAdapter.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import dagger.internal.Factory
import dagger.internal.Provider
import app.settings.proDetails.ProDetailsViewModel
import app.settings.proDetails.ProDetailsViewModelImpl

class ProDetailsViewModelFactory : Factory<ProDetailsViewModel> {
    private lateinit var module: BillingModule
    private lateinit var fragmentProvider: Provider<ProDetailsFragment>
    private lateinit var providerProvider: Provider<ProDetailsViewModelImpl>

    constructor(
        module: BillingModule,
        fragmentProvider: Provider<ProDetailsFragment>,
        providerProvider: Provider<ProDetailsViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Resolves the fragment again on every call.
     */
    override fun get(): ProDetailsViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: BillingModule, fragment: ProDetailsFragment, provider: Provider<ProDetailsViewModelImpl>): ProDetailsViewModel {
            val viewModelStoreOwner = fragment
            // Stored under the ProDetailsViewModelImpl key in the fragment's store. Example:
            // rotating the screen keeps the instance, but opening a new ProDetailsFragment yields
            // a fresh one.
            val viewModel: ProDetailsViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ProDetailsViewModelImpl::class.java)
            // Throws NullPointerException for a null lookup.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
