/*
 * Hands out a fresh LevelChooserFragmentInjectorFactory on every get call, built from the
 * component that AppComponentImpl.getAppComponentImpl returns for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class LessonSubcomponentInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public LessonSubcomponentInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new LevelChooserFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
