package app.injection;

import dagger.internal.Provider;

/**
 * Returns a new lesson result summary factory on each get(); factories are not cached.
 */
public final class LessonResultSummaryFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public LessonResultSummaryFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new LessonResultSummaryFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
