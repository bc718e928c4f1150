package app.injection

import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageLoaderModule
import app.di.factories.UserProgressSummaryModule
import app.di.factories.UserProgressSummaryViewModelFactory
import dagger.internal.Provider
import dashboard.userprogress.UserProgressSummaryViewModelImpl
import dashboard.userprogress.UserProgressSummaryViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import dagger.android.AndroidInjector

/**
 * Builds the object graph for one UserProgressSummaryFragment; unlike the other subcomponents, it
 * takes the image loader module before its own module.
 */
class UserProgressSummaryFragmentSubcomponentImpl : AndroidInjector<UserProgressSummaryFragment> {
  private val appComponentImpl: AppComponentImpl

  private val userProgressSummaryFragmentSubcomponentImpl: UserProgressSummaryFragmentSubcomponentImpl =
      this

  private val userProgressSummaryFragment: UserProgressSummaryFragment

  private val imageLoaderModule: ImageLoaderModule

  private val userProgressSummaryModule: UserProgressSummaryModule

  private var userProgressSummaryViewModelImplProvider: Provider<UserProgressSummaryViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl, imageLoaderModule: ImageLoaderModule,
      userProgressSummaryModule: UserProgressSummaryModule,
      userProgressSummaryFragment: UserProgressSummaryFragment) {
    this.appComponentImpl = appComponentImpl
    this.userProgressSummaryFragment = userProgressSummaryFragment
    this.imageLoaderModule = imageLoaderModule
    this.userProgressSummaryModule = userProgressSummaryModule
    // Needs only the crash reporting and user repository providers.
    this.userProgressSummaryViewModelImplProvider =
        UserProgressSummaryViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl))
  }

  override fun inject(userProgressSummaryFragment: UserProgressSummaryFragment): Unit {
    injectUserProgressSummaryFragment(userProgressSummaryFragment)
  }

  private
      /**
       * The view model factory is called without the module, only with the fragment held since
       * construction and the implementation provider.
       */
      fun injectUserProgressSummaryFragment(instance:
      UserProgressSummaryFragment): UserProgressSummaryFragment {
    instance.androidInjector = appComponentImpl.childFragmentInjector()
    instance.emailClient = AppComponentImpl.getEmailClientProvider(appComponentImpl).get()
    instance.viewModel =
        UserProgressSummaryViewModelFactory.provideUserProgressSummaryViewModel(userProgressSummaryFragment, userProgressSummaryViewModelImplProvider)
    instance.animationRunner = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get()
    // Both animation runners are injected; this one is separate from the plain runner set just
    // above.
    instance.suspendedAnimationRunner =
        AppComponentImpl.getSuspendedAnimationRunnerProvider(appComponentImpl).get()
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, userProgressSummaryFragment)
    // The fragment receives a factory for its child fragments instead of building them itself.
    instance.expressionItemFragmentFactory =
        AppComponentImpl.getExpressionItemFragmentFactoryProvider(appComponentImpl).get()
    instance.inAppReviewAdapter =
        AppComponentImpl.getInAppReviewAdapterProvider(appComponentImpl).get()
    return instance
  }
}
