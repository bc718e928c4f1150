package app.injection;

import dagger.internal.Provider;

/**
 * Supplies the push notification service factory; the Object return type means the caller must
 * cast it.
 */
public final class PushNotificationServiceSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public PushNotificationServiceSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new PushNotificationServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
