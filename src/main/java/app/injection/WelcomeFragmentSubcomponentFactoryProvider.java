package app.injection;

import dagger.internal.Provider;

/**
 * Each get() yields a new welcome fragment factory tied to the root component.
 */
public final class WelcomeFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public WelcomeFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new WelcomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
