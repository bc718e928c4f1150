/*
 * Returns a new ProfileFragmentSubcomponentFactory on each get, built on the component that
 * AppComponentImpl.getAppComponentImpl gives for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class PracticeSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public PracticeSubcomponentProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new ProfileFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
