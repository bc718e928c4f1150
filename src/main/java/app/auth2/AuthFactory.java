/*
 * Builds a SettingsSharedViewModelImpl for the dependency graph from five stored providers. The
 * constructor only keeps the providers, and nothing is resolved until get runs. Each get asks
 * every provider for an instance and passes the five results, in a fixed order, to a brand-new
 * view model. Whether those dependencies are shared across calls is decided by the providers, not
 * here.
 */
package app.auth2;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import events.EventBus;
import dagger.internal.Factory;
import dagger.internal.Provider;
import login.AuthenticatorFacade;

public final class AuthFactory implements Factory {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AuthenticatorFacade> authenticatorProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  public AuthFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider authenticatorProvider,
      Provider analyticsProvider, Provider eventBusProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final Object get() {
    // The arguments are positional, so their order must match the view model's constructor
    // parameters: crash reporting, user repository, authenticator, analytics, then event bus.
    return new SettingsSharedViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), authenticatorProvider.get(), analyticsProvider.get(), eventBusProvider.get());
  }
}
