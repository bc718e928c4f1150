/*
 * Exposes the YouTube player view and binds its controller as vm; the abstract setVm is where the
 * implementing class takes the controller, and getVm returns it once stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import videoplayer.YouTubePlayerController;
import videoplayer.YouTubePlayerView;

/**
 * Binding of youtube_player_view: the YouTube player, showing its controller's video and following
 * its player state. Included by the fill-the-gap and YouTube chooser exercises.
 */
public abstract class YouTubePlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @Bindable
  protected YouTubePlayerController mVm;

  protected YouTubePlayerViewBinding(Object component, View root,
      YouTubePlayerView youtubePlayerView) {
    // Two observable values are watched, so the view can update as they change without further
    // setVm calls.
    super(component, root, 2);
    this.youtubePlayerView = youtubePlayerView;
  }

  public abstract void setVm(@Nullable YouTubePlayerController vm);


  @Nullable

  public YouTubePlayerController getVm() {

    return mVm;

  }
}
