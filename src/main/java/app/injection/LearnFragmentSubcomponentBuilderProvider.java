package app.injection;

import dagger.internal.Provider;

/**
 * Unlike its siblings this returns a subcomponent builder, so callers must treat the result as a
 * builder, not a factory.
 */
public final class LearnFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public LearnFragmentSubcomponentBuilderProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new LearnFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
