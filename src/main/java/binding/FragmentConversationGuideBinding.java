/*
 * Declares the abstract binding for the conversation guide sheet: a list, a title and a bindable
 * view model. The concrete subclass implements setViewModel. getViewModel returns mViewModel as
 * last written, which is null until something is stored.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import conversationguide.ConversationGuideViewModel;

/**
 * Binding of fragment_conversation_guide: the bottom sheet listing the conversation guide items.
 * The screen fills the list itself.
 */
public abstract class FragmentConversationGuideBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @Bindable
  protected ConversationGuideViewModel mViewModel;

  protected FragmentConversationGuideBinding(Object component, View root,
      RecyclerView recyclerView, TextView title) {
    // The zero means no local observable fields, so nothing in this layout is observed for
    // changes.
    super(component, root, 0);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ConversationGuideViewModel viewModel);


  @Nullable

  public ConversationGuideViewModel getViewModel() {

    return mViewModel;

  }
}
