/*
 * Returns an InstitutionalLoginViewModel held by one InstitutionalLoginFragment's ViewModelStore.
 * get() fetches the fragment, and createViewModel wraps the InstitutionalLoginViewModelImpl
 * provider in ViewModelFactoryAdapter without calling it. ViewModelProvider calls that factory
 * only when the store has no instance under the InstitutionalLoginViewModelImpl key.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import institutionallogin.InstitutionalLoginViewModel

class InstitutionalLoginViewModelFactory2 : Factory<InstitutionalLoginViewModel> {
    /**
     * All three fields are always assigned by the single constructor, so get() never finds an
     * uninitialized lateinit field.
     */
    private lateinit var module: InstitutionalLoginModule
    private lateinit var fragmentProvider: Provider<InstitutionalLoginFragment>
    private lateinit var providerProvider: Provider<InstitutionalLoginViewModelImpl>

    constructor(
        module: InstitutionalLoginModule,
        fragmentProvider: Provider<InstitutionalLoginFragment>,
        providerProvider: Provider<InstitutionalLoginViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Fetches the fragment again on each call.
     */
    override fun get(): InstitutionalLoginViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: InstitutionalLoginModule, fragment: InstitutionalLoginFragment, provider: Provider<InstitutionalLoginViewModelImpl>): InstitutionalLoginViewModel {
            // The fragment owns the store, so the view model outlives configuration changes but
            // ends when the fragment is destroyed for good.
            val viewModelStoreOwner = fragment
            val viewModel: InstitutionalLoginViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(InstitutionalLoginViewModelImpl::class.java)
            // Throws NullPointerException if the lookup yields null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
