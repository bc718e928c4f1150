/*
 * Produces a StudyPlanViewModel from four providers stored at construction. Each call to get
 * resolves the crash reporter, user repository, subscription repository and analytics, then passes
 * them in that order to a new view model, returned as Object.
 */
package app.subscription2;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.subscription.SubscriptionRepository;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionFactory implements Factory {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public SubscriptionFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider subscriptionRepositoryProvider,
      Provider analyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are queried on every call, so each caller gets its own view model even if the
    // dependencies are shared.
    return new StudyPlanViewModel(crashlyticsProvider.get(), userRepositoryProvider.get(), subscriptionRepositoryProvider.get(), analyticsProvider.get());
  }
}
