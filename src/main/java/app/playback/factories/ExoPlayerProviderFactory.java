/*
 * Each get() takes an ExoPlayer from the injected PlayerFactory and wraps it in a new
 * ExoAudioPlayer; the constructor stores PlayerFactory directly as that ExoPlayer provider.
 */
package app.playback.factories;

import app.di.factories.PlayerFactory;

import dagger.internal.Factory;

public final class ExoPlayerProviderFactory implements Factory {
  private final dagger.internal.Provider<androidx.media3.exoplayer.ExoPlayer> exoPlayerProvider;

  public ExoPlayerProviderFactory(PlayerFactory exoPlayerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public Object get() {
    return new ExoAudioPlayer(exoPlayerProvider.get());
  }
}
