package app.injection;

import dagger.internal.Provider;

/**
 * Returns a new progress summary factory per call; the factory itself checks fragments for null.
 */
public final class UserProgressSummaryFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public UserProgressSummaryFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new UserProgressSummaryFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
