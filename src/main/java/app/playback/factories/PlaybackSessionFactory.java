package app.playback.factories;

import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;

import qn.Factory;
import qn.Provider;

public final class PlaybackSessionFactory implements Factory {
  private final vn.Provider<Crashlytics> crashlyticsProvider;

  private final vn.Provider<UserRepository> userRepositoryProvider;

  private final vn.Provider<AudioPlayer> audioPlayerProvider;

  public PlaybackSessionFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AudioPlayer> audioPlayerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public Object get() {
    // Each get() builds a new view model and pulls all three dependencies at that point, in
    // constructor order: crashlytics, user repository, audio player.
    return new AudioPlayerViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), audioPlayerProvider.get());
  }
}
