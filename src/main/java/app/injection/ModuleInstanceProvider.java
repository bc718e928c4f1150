/*
 * Each get call builds a new MatchThePairsFragmentInjectorFactory from the component that
 * AppComponentImpl.getAppComponentImpl returns for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class ModuleInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public ModuleInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new MatchThePairsFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
