package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl
import thirdpartylogin.ThirdPartyLoginViewModel

/**
 * Returns the third party login view model scoped to the fragment; the module argument is accepted
 * but not used.
 */
class ThirdPartyLoginViewModelFactory: qn.b_2<ThirdPartyLoginViewModel> {
    private lateinit var fragmentProvider: vn.a_2<ThirdPartyLoginFragment>
    private lateinit var module: ElviRenModule
    private lateinit var providerProvider: vn.a_2<ThirdPartyLoginViewModelImpl>

    override fun get(): ThirdPartyLoginViewModel = createViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun createViewModel(module: ElviRenModule, fragment: ThirdPartyLoginFragment, provider: vn.a_2<ThirdPartyLoginViewModelImpl>): ThirdPartyLoginViewModel {
            // Reuses the fragment's existing instance if one exists, otherwise creates it through
            // the provider.
            val viewModel: ThirdPartyLoginViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                .get(ThirdPartyLoginViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
