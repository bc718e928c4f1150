/*
 * Dagger-style factory whose get builds a new LessonItemContainerViewModel on every call from four
 * providers. Arguments are evaluated left to right, so the providers are queried in the order
 * crashlytics, user repository, audio player view model, user settings. Construction only stores
 * the providers, casting each to javax.inject.Provider, so an argument that does not also
 * implement that interface fails with ClassCastException when the factory is built.
 */
package app.flashcards;

import app.crashlytics.Crashlytics;
import app.playback.factories.AudioPlayerViewModel;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import usersettings.UserSettingsRepository;

public final class AudioPlayerViewModelFactory implements Factory {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final javax.inject.Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public AudioPlayerViewModelFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, Provider audioPlayerViewModelProvider, Provider userSettingsRepositoryProvider) {
    super();
    this.crashlyticsProvider = (javax.inject.Provider) crashlyticsProvider;
    this.userRepositoryProvider = (javax.inject.Provider) userRepositoryProvider;
    this.audioPlayerViewModelProvider = (javax.inject.Provider) audioPlayerViewModelProvider;
    this.userSettingsRepositoryProvider = (javax.inject.Provider) userSettingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new LessonItemContainerViewModel((Crashlytics) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (AudioPlayerViewModel) this.audioPlayerViewModelProvider.get(), (UserSettingsRepository) this.userSettingsRepositoryProvider.get());
  }
}
