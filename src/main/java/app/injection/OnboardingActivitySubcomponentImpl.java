/*
 * Fills an onboarding activity's fields. The constructor stores the app component and activity and
 * runs initialize, which builds the onboarding view model provider from fourteen app-level
 * providers. inject sets the tracker, then the view model through a static factory given the
 * captured activity and that provider. It then sets four provider-backed services, the deeplink
 * handler and a new helper. No Android injector is assigned on this path.
 */
package app.injection;

import com.belriria.student.feature.onboarding.OnboardingActivity;
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl;

import animation.AnimationRunner;
import app.di.factories.OnboardingActivityViewModelFactory;
import app.onboarding.OnboardingViewModelFactory;
import dagger.android.AndroidInjector;
import deeplink.DeeplinkProcessor;
import dagger.internal.Provider;
import onboarding.OnboardingActivityHelper;
import config.RemoteConfigProvider;
import tracking.AppTracker;
import update.AppUpdateManager;

public final class OnboardingActivitySubcomponentImpl implements AndroidInjector<OnboardingActivity> {
    private final AppComponentImpl appComponentImpl;

    private final OnboardingActivity activity;

    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl = this;

    private Provider<OnboardingViewModelImpl> onboardingViewModelImplProvider;

    public OnboardingActivitySubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingActivity activity) {
        this.appComponentImpl = appComponentImpl;
        this.activity = activity;

        initialize(activity);
    }

    private void initialize(final OnboardingActivity activity) {
        // The fourteen app providers are handed over unresolved. They cover authentication,
        // analytics, settings, notifications, OS version, lessons, classrooms, event bus, legacy
        // migration, locale and a system language code with English fallback.
        this.onboardingViewModelImplProvider = new OnboardingViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getNotificationRepositoryProvider(appComponentImpl), AppComponentImpl.getOsVersionProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getLegacyMigratorProvider(appComponentImpl), AppComponentImpl.getAppLocaleControllerProvider(appComponentImpl), AppComponentImpl.getSystemLanguageCodeWithEnglishFallbackProvider(appComponentImpl));
    }

    @Override
    public void inject(OnboardingActivity arg0) {
        injectOnboardingActivity(arg0);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        instance.appTracker = (AppTracker) AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model factory receives the activity captured at construction, not instance. The
        // two match only when inject gets the activity that create was given.
        instance.viewModel = OnboardingActivityViewModelFactory.createOnboardingActivityViewModel(activity, onboardingViewModelImplProvider);
        // The animation runner, deeplink processor, remote config and app update manager come from
        // untyped providers and are cast. Any other returned type would throw ClassCastException
        // at its cast.
        instance.animationRunner = (AnimationRunner) AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get();
        instance.deeplinkProcessor = (DeeplinkProcessor) AppComponentImpl.getDeeplinkProcessorProvider(appComponentImpl).get();
        instance.remoteConfigProvider = (RemoteConfigProvider) AppComponentImpl.getRemoteConfigProvider(appComponentImpl).get();
        instance.appUpdateManager = (AppUpdateManager) AppComponentImpl.getAppUpdateManagerProvider(appComponentImpl).get();
        // The app's one deeplink handler, unlike the provider-backed fields.
        instance.deeplinkHandler = AppComponentImpl.createDeeplinkHandler(appComponentImpl);
        // A new OnboardingActivityHelper is built on each inject call instead of being taken from
        // the app component.
        instance.onboardingActivityHelper = new OnboardingActivityHelper();
        return instance;
    }
}
