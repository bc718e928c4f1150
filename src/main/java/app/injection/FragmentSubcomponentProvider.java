/*
 * Each get call returns a new OnboardingActivitySubcomponentFactory built from the component that
 * AppComponentImpl.getAppComponentImpl yields for the held appComponentImpl; no instance is
 * reused.
 */
package app.injection;

import dagger.internal.Provider;

public final class FragmentSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public FragmentSubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new OnboardingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
