/*
 * Each get builds a fresh LessonContentFragmentSubcomponentFactory around the component obtained
 * from AppComponentImpl.getAppComponentImpl for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class ResultInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public ResultInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new LessonContentFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
