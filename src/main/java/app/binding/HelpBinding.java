/*
 * Binds one chatbot help row to two inputs, the ChatbotView that handles taps and the
 * ChatItem.Help it shows. Each input has its own abstract setter and a getter that reads back the
 * stored field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView;

/**
 * Binding of item_chatbot_help_text: one help option in the chatbot's help list. Tapping it
 * answers with that option.
 */
public abstract class HelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView helpLabel;

  /**
   * The object that receives the tap; it is null until set, and only the item is needed to show
   * the row.
   */
  @Bindable
  protected ChatbotView mViewModel;

  /**
   * The help option this row displays and answers with.
   */
  @Bindable
  protected ChatItem.Help mItem;

  protected HelpBinding(Object component, View root, TextView helpLabel) {
    // No observable slots; the row is rebound only by setting the two variables.
    super(component, root, 0);
    this.helpLabel = helpLabel;
  }

  /**
   * Implemented by the generated subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChatbotView viewModel);


  @Nullable

  public ChatbotView getViewModel() {

    return mViewModel;

  }

  /**
   * The generated subclass implements this; recycled rows call it again with the new item.
   */
  public abstract void setItem(@Nullable ChatItem.Help item);


  /**
   * Returns the field as last assigned.
   */
  @Nullable

  public ChatItem.Help getItem() {

    return mItem;

  }
}
