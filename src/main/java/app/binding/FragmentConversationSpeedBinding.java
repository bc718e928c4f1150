/*
 * Exposes the list and title views, and holds one bindable ConversationSpeedContract. It goes in
 * through setViewModel and comes back from getViewModel as stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import conversation.speed.ConversationSpeedContract;

/**
 * Binding of fragment_conversation_speed: the bottom sheet listing the chatbot's speech speeds.
 * The screen fills the list itself.
 */
public abstract class FragmentConversationSpeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @Bindable
  protected ConversationSpeedContract mViewModel;

  protected FragmentConversationSpeedBinding(Object component, View root,
      RecyclerView recyclerView, TextView title) {
    // A count of 0 reserves no observed local-field slots in the base class.
    super(component, root, 0);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ConversationSpeedContract viewModel);


  /**
   * Null until a subclass stores a view model.
   */
  @Nullable

  public ConversationSpeedContract getViewModel() {

    return mViewModel;

  }
}
