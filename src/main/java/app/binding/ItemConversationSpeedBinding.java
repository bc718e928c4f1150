/*
 * Binds one speed option row to a SpeedOption through an abstract setter and a getter. The row has
 * three views: the play button, the selection tick and the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import conversation.speed.SpeedOption;

/**
 * Binding of item_conversation_speed: one speed option, ticked when it is the current one, with a
 * play button for the options that can be listened to.
 */
public abstract class ItemConversationSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final TextView title;

  /**
   * The option shown in this row; it is null until the first bind.
   */
  @Bindable
  protected SpeedOption mItem;

  protected ItemConversationSpeedBinding(Object component, View root, ImageView playButton,
      ImageView selectedIndicator, TextView title) {
    // No observable slots; a change of the current speed has to reach the row through setItem.
    super(component, root, 0);
    this.playButton = playButton;
    this.selectedIndicator = selectedIndicator;
    this.title = title;
  }

  /**
   * Implemented by the generated subclass; recycled rows call it again for each option.
   */
  public abstract void setItem(@Nullable SpeedOption item);

  /**
   * Returns the stored option, or null before binding.
   */
  @Nullable
  public SpeedOption getItem() {
    return mItem;
  }
}
