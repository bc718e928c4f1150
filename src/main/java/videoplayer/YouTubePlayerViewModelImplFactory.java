package videoplayer;

import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new YouTubePlayerViewModel on every get(), asking each provider again.
 */
public final class YouTubePlayerViewModelImplFactory implements Factory<YouTubePlayerViewModel> {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public YouTubePlayerViewModelImplFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public YouTubePlayerViewModel get() {
    return new YouTubePlayerViewModel(crashlyticsProvider.get(), userRepositoryProvider.get());
  }
}
