/*
 * Dagger-style factory: each get call asks all four providers for a value and builds a new
 * InstitutionalUserSharedViewModelImpl from them. Whether the dependencies are shared between
 * calls depends on those providers, not on this class. The providers are kept as fields and only
 * queried in get, so construction obtains no dependencies.
 */
package app.auth;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import login.AuthenticatorFacade;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticatorFactory implements Factory {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AuthenticatorFacade> authenticatorProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  /**
   * Each argument is cast to javax.inject.Provider, so an argument that does not also implement
   * that interface fails here with ClassCastException.
   */
  public AuthenticatorFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, Provider authenticatorProvider, Provider analyticsProvider) {
    super();
    this.crashlyticsProvider = (javax.inject.Provider) crashlyticsProvider;
    this.userRepositoryProvider = (javax.inject.Provider) userRepositoryProvider;
    this.authenticatorProvider = (javax.inject.Provider) authenticatorProvider;
    this.analyticsProvider = (javax.inject.Provider) analyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are queried in field order, but the view model takes them as (analytics,
    // crashlytics, authenticator, userRepository).
    Crashlytics crashlytics = (Crashlytics) this.crashlyticsProvider.get();
    UserRepository userRepository = (UserRepository) this.userRepositoryProvider.get();
    AuthenticatorFacade authenticator = (AuthenticatorFacade) this.authenticatorProvider.get();
    Analytics analytics = (Analytics) this.analyticsProvider.get();
    return new InstitutionalUserSharedViewModelImpl(analytics, crashlytics, authenticator, userRepository);
  }
}
