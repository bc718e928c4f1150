/*
 * Injects a StudyPlanFragment with a preference store and two view models. initialize builds a
 * SubscriptionFactory from four app-level providers as the source of StudyPlanViewModel, and an
 * OnboardingViewModelFactory from fourteen as the source of OnboardingViewModelImpl.
 * injectStudyPlanFragment hands the first to StudyPlanViewModelProvider and the second to
 * StudyPlanViewModelFactory, each with the stored module and host fragment, after setting the
 * android injector, app tracker and preference store.
 */
package app.injection;

import app.di.factories.StudyPlanModule;
import app.di.factories.StudyPlanViewModelFactory;
import app.di.factories.StudyPlanViewModelProvider;
import app.onboarding.OnboardingViewModelFactory;
import common.PreferenceStore;
import app.subscription2.StudyPlanViewModel;
import app.subscription2.SubscriptionFactory;
import tracking.AppTracker;
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl;
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class StudyPlanFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final StudyPlanModule studyPlanModule;

  private final StudyPlanFragment hostFragment;

  private final StudyPlanFragmentSubcomponentImpl studyPlanFragmentSubcomponentImpl = this;

  /**
   * Holds a SubscriptionFactory; its product reaches the fragment's studyPlanViewModel field.
   */
  private Provider<StudyPlanViewModel> studyPlanViewModelImplProvider;

  /**
   * Holds an OnboardingViewModelFactory; reaches the fragment's onboardingViewModel field through
   * StudyPlanViewModelFactory.
   */
  private Provider<OnboardingViewModelImpl> onboardingViewModelImplProvider;

  public StudyPlanFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      StudyPlanModule studyPlanModuleParam, StudyPlanFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.studyPlanModule = studyPlanModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(studyPlanModuleParam, hostFragmentParam);

  }

  /**
   * Only wires providers; no view model exists until injection asks the module factory methods for
   * one.
   */
  private void initialize(final StudyPlanModule studyPlanModuleParam,
      final StudyPlanFragment hostFragmentParam) {
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider subscriptionRepositoryProvider = AppComponentImpl.getSubscriptionRepositoryProvider(appComponentImpl);

    Provider analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    // Subscription chain: crashlytics, user repository, subscription repository and analytics,
    // passed unresolved in the order SubscriptionFactory's constructor takes them.
    this.studyPlanViewModelImplProvider = new SubscriptionFactory(crashlyticsProvider, userRepositoryProvider, subscriptionRepositoryProvider, analyticsProvider);

    // The onboarding chain re-fetches crashlytics, user repository and analytics from
    // AppComponentImpl instead of reusing the locals above.
    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider socialAuthenticatorProvider = AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl);

    Provider analyticsProvider2 = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    Provider appSettingsRepositoryImplProvider = AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl);

    Provider userSettingsRepositoryImplProvider = AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl);

    Provider notificationRepositoryProvider = AppComponentImpl.getNotificationRepositoryProvider(appComponentImpl);

    Provider osVersionProvider = AppComponentImpl.getOsVersionProvider(appComponentImpl);

    Provider lessonRepositoryProvider = AppComponentImpl.getLessonRepositoryProvider(appComponentImpl);

    Provider classroomRepositoryProvider = AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl);

    Provider eventBusProvider = AppComponentImpl.getEventBusProvider(appComponentImpl);

    Provider legacyMigratorProvider = AppComponentImpl.getLegacyMigratorProvider(appComponentImpl);

    Provider appLocaleControllerProvider = AppComponentImpl.getAppLocaleControllerProvider(appComponentImpl);

    Provider systemLanguageCodeWithEnglishFallbackProvider = AppComponentImpl.getSystemLanguageCodeWithEnglishFallbackProvider(appComponentImpl);

    // Fourteen raw providers in constructor order; because they are untyped, a misplaced argument
    // compiles and shows up only when the factory uses it.
    this.onboardingViewModelImplProvider = new OnboardingViewModelFactory(crashlyticsProvider2, userRepositoryProvider2, socialAuthenticatorProvider, analyticsProvider2, appSettingsRepositoryImplProvider, userSettingsRepositoryImplProvider, notificationRepositoryProvider, osVersionProvider, lessonRepositoryProvider, classroomRepositoryProvider, eventBusProvider, legacyMigratorProvider, appLocaleControllerProvider, systemLanguageCodeWithEnglishFallbackProvider);
  }

  @Override
  public void inject(Object arg0) {
    // The cast rejects anything but a StudyPlanFragment with ClassCastException.
    injectStudyPlanFragment((StudyPlanFragment) arg0);
  }

  /**
   * preferenceStore comes from a get on the component's provider, cast to PreferenceStore, so a
   * provider of another type fails here with ClassCastException. Both view model calls use the
   * construction-time hostFragment, so instance is expected to be that fragment.
   */
  private StudyPlanFragment injectStudyPlanFragment(StudyPlanFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.preferenceStore = (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(appComponentImpl).get();
    instance.studyPlanViewModel = StudyPlanViewModelProvider.provideStudyPlanViewModel(studyPlanModule, hostFragment, studyPlanViewModelImplProvider);
    instance.onboardingViewModel = StudyPlanViewModelFactory.provideStudyPlanViewModel(studyPlanModule, hostFragment, onboardingViewModelImplProvider);
    return instance;
  }
}
