/*
 * Creates a NotificationEventHandler from five dependencies: crash reporting, the user and
 * notification repositories, user settings and an event bus. The constructor only stores the
 * providers, and they are resolved inside get(), so each call yields a new handler built from
 * whatever the providers return at that moment. As a raw Factory it returns Object, and callers
 * must cast the result.
 */
package notification.factories;

import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import events.EventBus;
import notification.NotificationRepository;
import usersettings.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationEventFactory implements Factory {
  private final dagger.internal.Provider<Crashlytics> crashlyticsProvider;

  private final dagger.internal.Provider<UserRepository> userRepositoryProvider;

  private final dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider;

  private final dagger.internal.Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final dagger.internal.Provider<EventBus> eventBusProvider;

  public NotificationEventFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the handler's constructor order; a provider that throws aborts construction
    // and the exception reaches the caller.
    return new NotificationEventHandler(crashlyticsProvider.get(), userRepositoryProvider.get(), notificationRepositoryProvider.get(), userSettingsRepositoryProvider.get(), eventBusProvider.get());
  }
}
