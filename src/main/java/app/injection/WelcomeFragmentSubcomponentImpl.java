/*
 * Fills a WelcomeFragment's injected fields for the onboarding welcome screen. initialize builds
 * two implementation providers. The welcome view model depends on crash reporting, the user
 * repository, analytics and the current language code. The onboarding view model depends on
 * authentication, settings, notification, lesson and classroom repositories, the event bus, a
 * legacy migrator, locale control, the OS version and a system language code with English
 * fallback. inject sets the injector and tracker, then obtains viewModel and sharedViewModel
 * through WelcomeModule factory methods using the fragment stored at construction. No provider
 * depends on another here, so their order in initialize is free.
 */
package app.injection;

import app.di.factories.WelcomeModule;
import app.di.factories.WelcomeOnboardingViewModelProvider;
import app.di.factories.WelcomeStateViewModelProvider;
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl;
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;
import dagger.android.AndroidInjector;
import app.onboarding.OnboardingViewModelFactory;
import onboarding.welcome.WelcomeViewModelImpl;
import onboarding.welcome.WelcomeViewModelImplFactory;

public final class WelcomeFragmentSubcomponentImpl implements AndroidInjector<WelcomeFragment> {
    private final AppComponentImpl appComponentImpl;

    private final WelcomeModule welcomeModule;

    private final WelcomeFragment welcomeFragment;

    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<WelcomeViewModelImpl> welcomeViewModelImplProvider;

    private dagger.internal.Provider<OnboardingViewModelImpl> onboardingViewModelImplProvider;

    public WelcomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                    WelcomeModule welcomeModuleParam,
                                    WelcomeFragment welcomeFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.welcomeModule = welcomeModuleParam;
        this.welcomeFragment = welcomeFragmentParam;


        initialize(welcomeModuleParam, welcomeFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeModule welcomeModuleParam,
                            final WelcomeFragment welcomeFragmentParam) {
        // Small provider backing viewModel; the language code comes from
        // currentLanguageCodeProvider.
        this.welcomeViewModelImplProvider =
                    new WelcomeViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.analyticsProvider,
                            appComponentImpl.currentLanguageCodeProvider);
        // Backs sharedViewModel. Its many dependencies are passed as providers, so none is
        // resolved until this factory builds an implementation.
        this.onboardingViewModelImplProvider =
                    new OnboardingViewModelFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.socialAuthenticatorProvider,
                            appComponentImpl.analyticsProvider,
                            appComponentImpl.appSettingsRepositoryImplProvider,
                            appComponentImpl.userSettingsRepositoryImplProvider,
                            appComponentImpl.notificationRepositoryProvider,
                            appComponentImpl.osVersionProvider,
                            appComponentImpl.lessonRepositoryProvider,
                            appComponentImpl.classroomRepositoryProvider,
                            appComponentImpl.eventBusProvider,
                            appComponentImpl.legacyMigratorProvider,
                            appComponentImpl.appLocaleControllerProvider,
                            appComponentImpl.getSystemLanguageCodeWithEnglishFallbackProvider);
    }

    @Override
    public final void inject(WelcomeFragment welcomeFragment) {
        injectWelcomeFragment(welcomeFragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        // The injector is set first so child fragments can be injected once the view models are in
        // place.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                WelcomeStateViewModelProvider.provideViewModel(welcomeModule, welcomeFragment, welcomeViewModelImplProvider);
        // Same module and fragment as viewModel, but the onboarding implementation provider,
        // giving the fragment a second, separately typed view model.
        instance.sharedViewModel =
                WelcomeOnboardingViewModelProvider.provideViewModel(welcomeModule, welcomeFragment, onboardingViewModelImplProvider);
        return instance;
    }
}
