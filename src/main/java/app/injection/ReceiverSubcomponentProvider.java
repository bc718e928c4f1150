/*
 * Returns a new DashboardActivitySubcomponentFactory on each get, built from the component
 * AppComponentImpl.getAppComponentImpl gives for the held appComponentImpl.
 */
package app.injection;

import dagger.internal.Provider;

public final class ReceiverSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public ReceiverSubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new DashboardActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
