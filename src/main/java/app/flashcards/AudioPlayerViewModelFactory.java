package app.flashcards;

import app.crashlytics.Crashlytics;
import app.playback.factories.AudioPlayerViewModel;
import app.user.repository.UserRepository;
import qn.b_2;
import qn.d_2;
import usersettings.UserSettingsRepository;

/**
 * Builds a LessonItemContainerViewModel from four providers, asking each one again on every get().
 */
public final class AudioPlayerViewModelFactory implements b_2 {
  private final vn.a_2<Crashlytics> crashlyticsProvider;

  private final vn.a_2<UserRepository> userRepositoryProvider;

  private final vn.a_2<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final vn.a_2<UserSettingsRepository> userSettingsRepositoryProvider;

  public AudioPlayerViewModelFactory(d_2 crashlyticsProvider, d_2 userRepositoryProvider, d_2 audioPlayerViewModelProvider, d_2 userSettingsRepositoryProvider) {
    super();
    this.crashlyticsProvider = (vn.a_2) crashlyticsProvider;
    this.userRepositoryProvider = (vn.a_2) userRepositoryProvider;
    this.audioPlayerViewModelProvider = (vn.a_2) audioPlayerViewModelProvider;
    this.userSettingsRepositoryProvider = (vn.a_2) userSettingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow the constructor order of LessonItemContainerViewModel, which differs
    // from nothing here but must match it exactly.
    return new LessonItemContainerViewModel((Crashlytics) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (AudioPlayerViewModel) this.audioPlayerViewModelProvider.get(), (UserSettingsRepository) this.userSettingsRepositoryProvider.get());
  }
}
