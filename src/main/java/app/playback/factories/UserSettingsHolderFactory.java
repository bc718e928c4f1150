/*
 * Its get() builds a new SlowAudioPlaybackStrategyImpl from the UserSettingsRepository provided at
 * call time; as a raw Factory it returns Object, so callers must cast the result.
 */
package app.playback.factories;

import usersettings.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSettingsHolderFactory implements Factory {
  private final dagger.internal.Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public UserSettingsHolderFactory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public Object get() {
    return new SlowAudioPlaybackStrategyImpl(userSettingsRepositoryProvider.get());
  }
}
