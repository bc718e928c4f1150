/*
 * Dagger-style factory that creates a new TrialExplainerViewModelImpl on every get call. The
 * crashlytics, user repository and analytics providers are queried in that order each time, and
 * construction only stores them.
 */
package app.providers.analytics;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CrashReportingFactory implements Factory {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  public CrashReportingFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, Provider analyticsProvider) {
    super();
    this.crashlyticsProvider = (javax.inject.Provider) crashlyticsProvider;
    this.userRepositoryProvider = (javax.inject.Provider) userRepositoryProvider;
    this.analyticsProvider = (javax.inject.Provider) analyticsProvider;
  }

  @Override
  public final Object get() {
    return new TrialExplainerViewModelImpl((Crashlytics) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (Analytics) this.analyticsProvider.get());
  }
}
