/*
 * Injects a user progress summary fragment. The constructor prepares a view model implementation
 * factory from the Crashlytics and user repository providers. inject resolves the view model from
 * that factory with the stored fragment, then sets the tracker and the expression item fragment
 * factory from the app component. Unlike the other injectors in this package, it sets no request
 * manager, and its view model provider method takes no module.
 */
package app.injection

import app.di.factories.EmptyModuleHolder
import app.di.factories.UserProgressSummaryViewModelFactory
import dagger.internal.Provider
import dashboard.userprogress.UserProgressSummaryViewModelImpl
import dashboard.userprogress.UserProgressSummaryViewModelImplFactory
import tracking.AppTracker
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import dagger.android.AndroidInjector

/**
 * Injector for one user progress summary fragment, built with the app component, a module holder
 * and that fragment.
 */
class UserProgressSummaryFragmentSubcomponentImpl : AndroidInjector<UserProgressSummaryFragment> {
  private val appComponentImpl: AppComponentImpl

  private val userProgressSummaryFragmentSubcomponentImpl: UserProgressSummaryFragmentSubcomponentImpl =
      this

  private val userProgressSummaryFragment: UserProgressSummaryFragment

  private val userProgressSummaryModule: EmptyModuleHolder

  private var userProgressSummaryViewModelImplProvider: Provider<UserProgressSummaryViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl,
      userProgressSummaryModule: EmptyModuleHolder,
      userProgressSummaryFragment: UserProgressSummaryFragment) {
    this.appComponentImpl = appComponentImpl
    this.userProgressSummaryFragment = userProgressSummaryFragment
    this.userProgressSummaryModule = userProgressSummaryModule
    // The only factory prepared here; construction links its two providers without asking either
    // for a value.
    this.userProgressSummaryViewModelImplProvider =
        UserProgressSummaryViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl))
  }

  /**
   * Runs the injection routine and ignores its return value.
   */
  override fun inject(userProgressSummaryFragment: UserProgressSummaryFragment): Unit {
    injectUserProgressSummaryFragment(userProgressSummaryFragment)
  }

  private
      fun injectUserProgressSummaryFragment(instance:
      UserProgressSummaryFragment): UserProgressSummaryFragment {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector())
    // The provider's value is cast to AppTracker before assignment; a value of any other type
    // would throw ClassCastException here.
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get() as AppTracker
    // Resolved from the stored fragment and the implementation factory, with no module instance
    // passed.
    instance.viewModel =
        UserProgressSummaryViewModelFactory.provideUserProgressSummaryViewModel(userProgressSummaryFragment, userProgressSummaryViewModelImplProvider)
    instance.expressionItemFragmentFactory =
        AppComponentImpl.getExpressionItemFragmentFactoryProvider(appComponentImpl).get()
    return instance
  }
}
