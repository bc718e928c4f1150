/*
 * Returns a new PronunciationFragmentSubcomponentBuilder on each get, constructed with the
 * component AppComponentImpl.getAppComponentImpl yields for the held appComponentImpl.
 */
package app.injection;

import dagger.internal.Provider;

public final class WorkerSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public WorkerSubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new PronunciationFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
