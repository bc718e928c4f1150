package app.providers.analytics;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import qn.b_2;
import qn.d_2;

/**
 * Builds a TrialExplainerViewModel, taking a fresh value from each provider on every get().
 */
public final class CrashReportingFactory implements b_2 {
  private final vn.a_2<Crashlytics> crashlyticsProvider;

  private final vn.a_2<UserRepository> userRepositoryProvider;

  private final vn.a_2<Analytics> analyticsProvider;

  public CrashReportingFactory(d_2 crashlyticsProvider, d_2 userRepositoryProvider, d_2 analyticsProvider) {
    super();
    this.crashlyticsProvider = (vn.a_2) crashlyticsProvider;
    this.userRepositoryProvider = (vn.a_2) userRepositoryProvider;
    this.analyticsProvider = (vn.a_2) analyticsProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked once per call, in constructor order.
    return new TrialExplainerViewModel((Crashlytics) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (Analytics) this.analyticsProvider.get());
  }
}
