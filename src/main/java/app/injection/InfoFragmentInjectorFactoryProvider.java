package app.injection;

import dagger.internal.Provider;

/**
 * Returns a fresh injector factory per get(); nothing is cached, so each lookup pays one
 * allocation.
 */
public final class InfoFragmentInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public InfoFragmentInjectorFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new InfoFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
