package app.injection;

import dagger.internal.Provider;

/**
 * Supplies a new onboarding item factory per lookup; the caller casts the Object result.
 */
public final class OnboardingItemFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public OnboardingItemFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new OnboardingItemFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
