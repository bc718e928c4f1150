/*
 * Creates a ClassroomViewModelImpl on demand from three providers kept at construction. Each get
 * resolves the crash reporter, user repository and screen-state holder, then returns a new view
 * model built from them.
 */
package app.classroom;

import app.crashlytics.Crashlytics;
import app.learning.timer.ScreenStateHolder;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LearningFactory implements Factory {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScreenStateHolder> learningTimerProvider;

  public LearningFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider learningTimerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.learningTimerProvider = learningTimerProvider;
  }

  @Override
  public final Object get() {
    // A new view model is built on every call; the three providers are queried in the
    // constructor's parameter order.
    return new ClassroomViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), learningTimerProvider.get());
  }
}
