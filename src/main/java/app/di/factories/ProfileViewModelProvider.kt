package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import profile.ProfileViewModel
import profile.ProfileViewModelImpl

class ProfileViewModelProvider : qn.b_2<ProfileViewModel> {
    private var fragmentProvider: vn.a_2<ProfileFragment>? = null
    private var module: ProfileModule? = null
    private var providerProvider: vn.a_2<ProfileViewModelImpl>? = null

    override fun get(): ProfileViewModel =
            provideProfileViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideProfileViewModel(module: ProfileModule, fragment: ProfileFragment,
                provider: vn.a_2<ProfileViewModelImpl>): ProfileViewModel {
            // Fragment-scoped: one ProfileViewModelImpl per ProfileFragment instance, created by
            // the provider only on first request.
            val viewModel: ProfileViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                    .get(ProfileViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
