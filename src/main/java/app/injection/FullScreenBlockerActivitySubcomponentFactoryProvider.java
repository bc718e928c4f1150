package app.injection;

import dagger.internal.Provider;

/**
 * Each get() builds a new activity subcomponent factory bound to the same root component.
 */
public final class FullScreenBlockerActivitySubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public FullScreenBlockerActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    // The result is typed Object, so the caller must cast it to the factory type it expects.
    return new FullScreenBlockerActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
