/*
 * Builds a new ExpressionItemViewModelImpl each time get() is called, using five stored providers
 * that are resolved at that moment and passed in constructor order. It implements the raw Factory
 * type, so get() is declared to return Object and callers receive the result untyped and must cast
 * it.
 */
package app.expression.item;

import app.crashlytics.Crashlytics;
import app.playback.factories.AudioPlaybackController;
import app.playback.factories.AudioPlayerViewModel;
import app.user.repository.UserRepository;
import feature.expression.viewmodel.ExpressionViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExpressionViewModelFactory implements Factory {
  private final dagger.internal.Provider<Crashlytics> crashlyticsProvider;

  private final dagger.internal.Provider<UserRepository> userRepositoryProvider;

  private final dagger.internal.Provider<ExpressionViewModel> expressionViewModelProvider;

  private final dagger.internal.Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  /**
   * Typed as AudioPlaybackController; its value fills the view model's last constructor argument.
   */
  private final dagger.internal.Provider<AudioPlaybackController> slowAudioPlaybackStrategyProvider;

  public ExpressionViewModelFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExpressionViewModel> expressionViewModelProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioPlaybackController> slowAudioPlaybackStrategyProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.expressionViewModelProvider = expressionViewModelProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.slowAudioPlaybackStrategyProvider = slowAudioPlaybackStrategyProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved left to right; an exception from any of them stops construction and
    // reaches the caller.
    return new ExpressionItemViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), expressionViewModelProvider.get(), audioPlayerViewModelProvider.get(), slowAudioPlaybackStrategyProvider.get());
  }
}
