package app.injection;

import dagger.internal.Provider;

/**
 * Allocates a new debug lessons factory on every get().
 */
public final class DebugLessonsFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public DebugLessonsFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new DebugLessonsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
