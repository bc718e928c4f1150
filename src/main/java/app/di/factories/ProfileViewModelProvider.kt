/*
 * Provides ProfileFragment's view model, scoped to the fragment. get() fetches the fragment and
 * forwards it, the module and the implementation provider to the static provide method. There,
 * ViewModelProvider reuses an existing ProfileViewModelImpl from the fragment's store or asks the
 * wrapped provider for a new one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import profile.ProfileViewModel
import profile.ProfileViewModelImpl

class ProfileViewModelProvider : dagger.internal.Factory<ProfileViewModel> {
    private var fragmentProvider: javax.inject.Provider<ProfileFragment>? = null
    private var module: ProfileModule? = null
    private var providerProvider: dagger.internal.Provider<ProfileViewModelImpl>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<ProfileFragment>,
        module: ProfileModule,
        providerProvider: dagger.internal.Provider<ProfileViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Every field read here was assigned by the constructor, so the !! checks pass; the fragment
     * is fetched anew on each call.
     */
    override fun get(): ProfileViewModel =
            provideProfileViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideProfileViewModel(module: ProfileModule, fragment: ProfileFragment,
                provider: dagger.internal.Provider<ProfileViewModelImpl>): ProfileViewModel {
            val viewModel: ProfileViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                    .get(ProfileViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
