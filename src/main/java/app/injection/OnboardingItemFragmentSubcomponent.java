package app.injection;

import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl;

import app.di.factories.OnboardingItemModule;
import app.di.factories.OnboardingItemViewModelFactory2;
import app.di.factories.OnboardingSharedViewModelFactory;
import animation.AnimationRunner;
import config.RemoteConfigProvider;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.onboarding.itemcontainer.StoryIntroActivityViewModelImplFactory;
import onboarding.StoryIntroActivityViewModelImpl;
import onboardingitem.OnboardingItemViewModelImplFactory;
import tracking.AppTracker;

public final class OnboardingItemFragmentSubcomponent implements AndroidInjector<OnboardingItemFragment> {
  private final OnboardingItemFragmentSubcomponent onboardingItemFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final OnboardingItemModule onboardingItemModuleArg;

  private final OnboardingItemFragment onboardingItemFragmentArg;

  private Provider<OnboardingItemViewModelImpl> onboardingItemViewModelImplProvider;

  private Provider<StoryIntroActivityViewModelImpl> onboardingItemContainerViewModelImplProvider;

  public OnboardingItemFragmentSubcomponent(AppComponentImpl appComponentImpl,
      OnboardingItemModule onboardingItemModuleArg, OnboardingItemFragment onboardingItemFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.onboardingItemModuleArg = onboardingItemModuleArg;
    this.onboardingItemFragmentArg = onboardingItemFragmentArg;
    // Runs after the assignments, because both providers it creates read appComponentImpl.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Six positional bindings, including the current language code, feed the per-item view model.
    this.onboardingItemViewModelImplProvider = new OnboardingItemViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getResourcesProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getCurrentLanguageCodeProvider(appComponentImpl));
    // The shared view model is built by a StoryIntroActivityViewModelImplFactory over only the
    // Crashlytics and user repository providers.
    this.onboardingItemContainerViewModelImplProvider = new StoryIntroActivityViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
  }

  @Override
  public void inject(OnboardingItemFragment instance) {
    // Delegates to the private method and discards the value it returns.
    injectOnboardingItemFragment(instance);
  }

  private OnboardingItemFragment injectOnboardingItemFragment(OnboardingItemFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // Both view models use the fragment captured at construction, not the inject argument, so the
    // two must be the same object.
    instance.viewModel = OnboardingItemViewModelFactory2.createOnboardingItemViewModel(onboardingItemModuleArg, onboardingItemFragmentArg, onboardingItemViewModelImplProvider);
    instance.sharedViewModel = OnboardingSharedViewModelFactory.createOnboardingSharedViewModel(onboardingItemModuleArg, onboardingItemFragmentArg, onboardingItemContainerViewModelImplProvider);
    // A ClassCastException surfaces here, during injection, if the animation runner binding yields
    // a type other than AnimationRunner.
    instance.animationRunner = (AnimationRunner) AppComponentImpl.animationRunnerProvider(appComponentImpl).get();
    // The cast holds only while this provider yields a RemoteConfigProvider; if that binding
    // changes, injection throws.
    instance.remoteConfigProvider = (RemoteConfigProvider) AppComponentImpl.getRemoteConfigProvider(appComponentImpl).get();
    // Returns the same instance it was given, already populated.
    return instance;
  }
}
