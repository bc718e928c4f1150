/*
 * Holds the YouTube video and player state a screen hands it, and shows only a centred label with
 * the video's id; nothing is played. initialize and release flip the flag that isInitialized
 * reports, and release also drops the player state while the video stays set.
 */
package videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo;

/**
 * Stand-in for the YouTube player view, a service that is not rebuilt here. It plays nothing: it
 * keeps the video and the player state it is given and shows the video's id, so screens with a
 * video can be laid out, driven and checked.
 */
public class YouTubePlayerView extends FrameLayout {
  private final TextView label;

  @Nullable
  private YouTubeVideo video;

  @Nullable
  private PlayerState playerState;

  private boolean initialized;

  public YouTubePlayerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    label = new TextView(context);
    label.setGravity(Gravity.CENTER);
    // The label fills the frame and is centred in it, so the id sits in the middle of whatever box
    // the layout gives the player.
    addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** Makes the player ready; the real one loads its web player here. */
  public void initialize() {
    initialized = true;
  }

  /** Frees the player when its screen's view goes. */
  public void release() {
    initialized = false;
    playerState = null;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void setVideo(@Nullable YouTubeVideo video) {
    this.video = video;
    // The label follows the field: a null video empties it, and any other video shows YouTube and
    // its id, so getVideo and the label never disagree.
    label.setText(video == null ? null : "YouTube " + video.getYouTubeVideoId());
  }

  @Nullable
  public YouTubeVideo getVideo() {
    return video;
  }

  public void setPlayerState(@Nullable PlayerState playerState) {
    this.playerState = playerState;
  }

  @Nullable
  public PlayerState getPlayerState() {
    return playerState;
  }
}
