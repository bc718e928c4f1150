/*
 * Supplies a ProfileFragment with its tracker, image request manager, two animation runners and
 * view model when inject is called. Construction builds one ProfileViewModelImplFactory from six
 * app-component providers. inject later passes that factory, together with the module and the
 * constructor's fragment, to ProfileViewModelProvider.
 */
package app.injection

import animation.AnimationRunner
import animation.SuspendedAnimationRunner
import app.di.factories.ImageLoaderModule
import app.di.factories.ImageLoaderModule_ProvideRequestManagerFactory
import app.di.factories.ProfileModule
import app.di.factories.ProfileViewModelProvider
import profile.ProfileViewModelImpl
import app.profile.ProfileViewModelImplFactory
import tracking.AppTracker
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.Preconditions
import dagger.internal.Provider

class ProfileFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val profileModule: ProfileModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ProfileFragment
) : AndroidInjector<ProfileFragment> {
    private val profileFragmentSubcomponentImpl: ProfileFragmentSubcomponentImpl = this
    private lateinit var profileViewModelImplProvider: Provider<ProfileViewModelImpl>

    /**
     * Runs at construction, so profileViewModelImplProvider is set before inject reads it.
     */
    init {
        initialize(fragment)
    }

    private fun initialize(fragment: ProfileFragment) {
        // Takes only app-component providers, read here as properties; because of that, the
        // fragment is never wrapped in a provider in this class.
        this.profileViewModelImplProvider = ProfileViewModelImplFactory(appComponentImpl.crashlyticsProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.dateTimeProvider, appComponentImpl.userSettingsRepositoryImplProvider, appComponentImpl.resourceProvider, appComponentImpl.osVersionProvider)
    }

    private fun injectProfileFragment(instance: ProfileFragment): ProfileFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.appComponentImpl.getDispatchingAndroidInjectorOfObject())
        instance.appTracker = appComponentImpl.appTrackerProvider.get() as AppTracker
        // Throws NullPointerException if profileModule.provideFragment returns null.
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(profileModule.provideFragment(fragment)))
        instance.animationHelper = appComponentImpl.animationRunnerProvider.get() as AnimationRunner
        instance.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get() as SuspendedAnimationRunner
        // Resolves against the constructor's fragment, not instance; if they differ, the view
        // model is still tied to the constructor's fragment.
        instance.viewModel = ProfileViewModelProvider.provideProfileViewModel(this.profileModule, this.fragment, this.profileViewModelImplProvider)
        return instance
    }

    /**
     * Implements AndroidInjector by delegating to injectProfileFragment and discarding its result.
     */
    override fun inject(instance: ProfileFragment) {
        injectProfileFragment(instance)
    }
}
