package app.injection;

import dagger.internal.Provider;

/**
 * Each call to get returns a new RenleNexSubcomponentBuilder tied to the app component.
 */
public final class RenleNexSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public RenleNexSubcomponentBuilderProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    // Nothing is cached, so every lookup creates a new builder.
    return new RenleNexSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
