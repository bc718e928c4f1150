/*
 * Supplies ExpressionListViewModelImpl instances for dependency injection, whatever the factory's
 * name suggests. Six providers are stored at construction. Each get() resolves them all and builds
 * a new view model from the results.
 */
package expressionlist;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.di.DateTimeProvider;
import expression.repository.ExpressionRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.learning.timer.ScreenStateHolder;
import app.user.repository.UserRepository;

public final class LearningSessionFactory implements Factory {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<ExpressionRepository> expressionRepositoryProvider;

  /**
   * This field holds a ScreenStateHolder provider even though its name mentions a timer. It
   * supplies the view model's fifth argument.
   */
  private final Provider<ScreenStateHolder> learningTimerProvider;

  private final Provider<Analytics> analyticsProvider;

  public LearningSessionFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider dateTimeProvider,
      Provider expressionRepositoryProvider,
      Provider learningTimerProvider,
      Provider analyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.expressionRepositoryProvider = expressionRepositoryProvider;
    this.learningTimerProvider = learningTimerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // The argument order follows the constructor: crashlytics, user repository, date-time,
    // expression repository, screen state holder, analytics.
    return new ExpressionListViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get(), expressionRepositoryProvider.get(), learningTimerProvider.get(), analyticsProvider.get());
  }
}
