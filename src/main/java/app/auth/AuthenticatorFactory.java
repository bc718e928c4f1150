package app.auth;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import login.AuthenticatorFacade;
import qn.b_2;
import qn.d_2;

/**
 * Builds an InstitutionalUserSharedViewModelImpl, taking a value from each provider on every
 * get().
 */
public final class AuthenticatorFactory implements b_2 {
  private final vn.a_2<Crashlytics> crashlyticsProvider;

  private final vn.a_2<UserRepository> userRepositoryProvider;

  private final vn.a_2<AuthenticatorFacade> authenticatorProvider;

  private final vn.a_2<Analytics> analyticsProvider;

  public AuthenticatorFactory(d_2 crashlyticsProvider, d_2 userRepositoryProvider, d_2 authenticatorProvider, d_2 analyticsProvider) {
    super();
    this.crashlyticsProvider = (vn.a_2) crashlyticsProvider;
    this.userRepositoryProvider = (vn.a_2) userRepositoryProvider;
    this.authenticatorProvider = (vn.a_2) authenticatorProvider;
    this.analyticsProvider = (vn.a_2) analyticsProvider;
  }

  @Override
  public final Object get() {
    // The providers are read in field order, but the constructor below takes them in a different
    // order: analytics, crashlytics, authenticator, user repository.
    Crashlytics crashlytics = (Crashlytics) this.crashlyticsProvider.get();
    UserRepository userRepository = (UserRepository) this.userRepositoryProvider.get();
    AuthenticatorFacade authenticator = (AuthenticatorFacade) this.authenticatorProvider.get();
    Analytics analytics = (Analytics) this.analyticsProvider.get();
    return new InstitutionalUserSharedViewModelImpl(analytics, crashlytics, authenticator, userRepository);
  }
}
