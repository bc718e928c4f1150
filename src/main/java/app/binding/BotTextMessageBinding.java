/*
 * Holds the views of one chatbot text row as final fields, set once in the constructor. The avatar
 * comes from an included layout and is exposed as its own nested binding. There are no bindable
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import databinding.ShimmerImageBinding;

/**
 * Binding of item_chatbot_message: a chatbot text bubble with the bot's avatar beside it. The
 * chatbot's view holder factory fills the avatar, the text and its links itself.
 */
public abstract class BotTextMessageBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerImageBinding avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout messageContainer;

  protected BotTextMessageBinding(Object component, View root, ShimmerImageBinding avatar,
      TextView label, FrameLayout messageContainer) {
    // ViewDataBinding sizes its array of observed local fields from this count, so the
    // implementation may watch one observable, at index 0.
    super(component, root, 1);
    this.avatar = avatar;
    this.label = label;
    this.messageContainer = messageContainer;
  }
}
