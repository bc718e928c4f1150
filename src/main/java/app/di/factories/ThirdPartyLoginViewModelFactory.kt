/*
 * Resolves ThirdPartyLoginViewModel scoped to a ThirdPartyLoginFragment. get() reads the fragment
 * from its provider at call time and passes it, with the module and the implementation provider,
 * to createViewModel. That method fetches a ThirdPartyLoginViewModelImpl from the fragment's
 * ViewModelProvider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl
import thirdpartylogin.ThirdPartyLoginViewModel

class ThirdPartyLoginViewModelFactory: dagger.internal.Factory<ThirdPartyLoginViewModel> {
    private lateinit var fragmentProvider: javax.inject.Provider<ThirdPartyLoginFragment>
    private lateinit var module: ElviRenModule
    private lateinit var providerProvider: dagger.internal.Provider<ThirdPartyLoginViewModelImpl>

    /**
     * The only constructor, and it assigns all three lateinit fields, so get() cannot reach an
     * uninitialised one.
     */
    constructor(
        fragmentProvider: javax.inject.Provider<ThirdPartyLoginFragment>,
        module: ElviRenModule,
        providerProvider: dagger.internal.Provider<ThirdPartyLoginViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    override fun get(): ThirdPartyLoginViewModel = createViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        // The view model is stored in the fragment's ViewModelStore under
        // ThirdPartyLoginViewModelImpl's class, so repeat calls for one fragment return the same
        // instance. The adapter around provider creates it only when the store holds none, and the
        // result is returned typed as the interface.
        @JvmStatic
        fun createViewModel(module: ElviRenModule, fragment: ThirdPartyLoginFragment, provider: dagger.internal.Provider<ThirdPartyLoginViewModelImpl>): ThirdPartyLoginViewModel {
            val viewModel: ThirdPartyLoginViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                .get(ThirdPartyLoginViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
