package expressionlist;

import analytics.AnalyticsTracker;
import crash.CrashReporter;
import app.di.DateTimeProvider;
import expression.repository.ExpressionRepository;
import injection.InstanceFactory;
import injection.InstanceSource;
import app.learning.timer.ScreenStateHolder;
import providers.InstanceProvider;
import app.user.repository.UserRepository;

/**
 * Builds a new ExpressionListViewModelImpl per get() call. The ScreenStateHolder is held under the
 * name learningTimerProvider and passed where the view model expects it.
 */
public final class LearningSessionFactory implements InstanceFactory {
  private final InstanceProvider<CrashReporter> crashlyticsProvider;

  private final InstanceProvider<UserRepository> userRepositoryProvider;

  private final InstanceProvider<DateTimeProvider> dateTimeProvider;

  private final InstanceProvider<ExpressionRepository> expressionRepositoryProvider;

  private final InstanceProvider<ScreenStateHolder> learningTimerProvider;

  private final InstanceProvider<AnalyticsTracker> analyticsProvider;

  /**
   * All parameters share one type, so a reordering at the call site compiles silently and hands
   * the view model the wrong dependency.
   */
  public LearningSessionFactory(InstanceSource crashlyticsProvider,
      InstanceSource userRepositoryProvider,
      InstanceSource dateTimeProvider,
      InstanceSource expressionRepositoryProvider,
      InstanceSource learningTimerProvider,
      InstanceSource analyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.expressionRepositoryProvider = expressionRepositoryProvider;
    this.learningTimerProvider = learningTimerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the view model constructor: crash reporter, user repository,
    // date-time, expression repository, screen state holder, analytics.
    return new ExpressionListViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get(), expressionRepositoryProvider.get(), learningTimerProvider.get(), analyticsProvider.get());
  }
}
