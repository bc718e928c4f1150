/*
 * On each get, creates a new ClassroomClassListFragmentSubcomponentFactory from the component
 * AppComponentImpl.getAppComponentImpl returns for the stored appComponentImpl, typed as Object.
 */
package app.injection;

import dagger.internal.Provider;

public final class ServiceSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public ServiceSubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new ClassroomClassListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
