package app.exercise;

import app.crashlytics.Crashlytics;
import app.playback.factories.AudioPlayerViewModel;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import repository.ExerciseRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

/**
 * Builds SingleChoiceViewModel2 instances for injection from six providers captured at
 * construction. Unlike the sibling factories, it declares a typed result, so get returns the view
 * model directly rather than as Object.
 */
public final class ExerciseFactory implements Factory<SingleChoiceViewModel2> {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  /**
   * Supplies the coroutine context the view model receives, letting the graph decide which context
   * it runs on.
   */
  private final Provider<CoroutineContext> coroutineContextProvider;

  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public ExerciseFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider exerciseRepositoryProvider,
      Provider coroutineContextProvider,
      Provider audioPlayerViewModelProvider,
      Provider appSettingsRepositoryProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public final SingleChoiceViewModel2 get() {
    // Each call resolves all six providers and builds a fresh view model, passing them
    // positionally: crash reporting, user repository, exercise repository, coroutine context,
    // audio player view model, then app settings. A provider that fails to resolve stops
    // construction before the view model exists.
    return new SingleChoiceViewModel2(crashlyticsProvider.get(), userRepositoryProvider.get(), exerciseRepositoryProvider.get(), coroutineContextProvider.get(), audioPlayerViewModelProvider.get(), appSettingsRepositoryProvider.get());
  }
}
