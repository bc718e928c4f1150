/*
 * Each get call returns a new TrialExplainerFragmentSubcomponentBuilder, built on the component
 * that AppComponentImpl.getAppComponentImpl returns for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class StoreErrorSubcomponentInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public StoreErrorSubcomponentInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new TrialExplainerFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
