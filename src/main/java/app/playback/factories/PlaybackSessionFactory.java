/*
 * Builds a new AudioPlayerViewModelImpl on every get() from a Crashlytics, a UserRepository and an
 * AudioPlayer obtained from the stored providers at call time. The factory is parameterised, so
 * get() returns AudioPlayerViewModelImpl and callers need no cast.
 */
package app.playback.factories;

import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackSessionFactory implements Factory<AudioPlayerViewModelImpl> {
  private final dagger.internal.Provider<Crashlytics> crashlyticsProvider;

  private final dagger.internal.Provider<UserRepository> userRepositoryProvider;

  private final dagger.internal.Provider<AudioPlayer> audioPlayerProvider;

  public PlaybackSessionFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AudioPlayer> audioPlayerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public AudioPlayerViewModelImpl get() {
    return new AudioPlayerViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), audioPlayerProvider.get());
  }
}
