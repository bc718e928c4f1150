package app.injection;

import dagger.internal.Provider;

/**
 * Each get() allocates a new injector factory tied to the root component.
 */
public final class ProDetailsFragmentInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public ProDetailsFragmentInjectorFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new ProDetailsFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
