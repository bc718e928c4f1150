/*
 * Defers building a CyroDexFragmentInjectorFactory until get is called, passing it the component
 * that AppComponentImpl.getAppComponentImpl yields for the stored appComponent field.
 */
package app.injection;

import dagger.internal.Provider;

/**
 * Each call to get returns a new CyroDexFragmentInjectorFactory.
 */
public final class OmegaInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public OmegaInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new CyroDexFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
