/*
 * Abstract data binding that exposes the three player views and holds the AudioPlayerViewModel the
 * layout reads. setViewModel is left to the generated subclass. getViewModel only reads
 * mViewModel, which stays null until a model is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.playback.factories.AudioPlayerViewModel;

/**
 * Binding of audio_player_view: a play/pause button, a seekbar and the elapsed time of the audio
 * its view model holds. Included by the exercises that play audio (fill the gap, single choice,
 * drag and drop, image descriptor) and by the lesson content.
 */
public abstract class AudioPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeLabel;

  @Bindable
  protected AudioPlayerViewModel mViewModel;

  protected AudioPlayerViewBinding(Object component, View root, ImageButton playButton,
      SeekBar seekBar, TextView timeLabel) {
    // Tells ViewDataBinding to track 3 local observable fields, where the bindings with no
    // variables pass 0.
    super(component, root, 3);
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.timeLabel = timeLabel;
  }

  public abstract void setViewModel(@Nullable AudioPlayerViewModel viewModel);


  @Nullable

  public AudioPlayerViewModel getViewModel() {

    return mViewModel;

  }
}
