/*
 * Hands out a new OnboardingItemContainerFragmentSubcomponentFactory on each get call, built from
 * the component that AppComponentImpl.getAppComponentImpl returns for the held appComponentImpl;
 * nothing is cached between calls.
 */
package app.injection;

import dagger.internal.Provider;

public final class ActivitySubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public ActivitySubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new OnboardingItemContainerFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
