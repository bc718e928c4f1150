/*
 * Exposes the answer label and the correct-answer indicator as view fields, so the indicator can
 * be shown or animated on them directly, and carries the user's message item as the one bindable
 * variable, read back by getItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatbot.UserMessageItem;

/**
 * Binding of item_chatbot_user_message: the user's answer in a bubble, with the indicator the view
 * holder factory shows (or animates in) for a correct answer.
 */
public abstract class UserMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView correctAnswerIndicator;

  @NonNull
  public final TextView label;

  /**
   * Null until setItem runs; setItem itself is abstract.
   */
  @Bindable
  protected UserMessageItem mItem;

  protected UserMessageBinding(Object component, View root, ImageView correctAnswerIndicator,
      TextView label) {
    super(component, root, 0);
    this.correctAnswerIndicator = correctAnswerIndicator;
    this.label = label;
  }

  public abstract void setItem(@Nullable UserMessageItem item);


  @Nullable

  public UserMessageItem getItem() {

    return mItem;

  }
}
