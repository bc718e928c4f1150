/*
 * Holds the review form's views as final fields: the choice between like and dislike, the written
 * text and the send action. It also holds one bindable LeaveReviewViewModel, set through the
 * abstract setter and returned as stored by the getter.
 */
package app.binding;

import analytics.leavereview.LeaveReviewViewModel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_leave_review: like or dislike, an optional written review and the send button.
 */
public abstract class FragmentLeaveReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The like and dislike buttons share the ImageButton type and sit next to each other in the
   * constructor, so swapping those arguments would still compile and would invert the buttons.
   */
  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageButton dislikeButton;

  /**
   * A plain EditText, so the review text is read from its Editable, which is empty rather than
   * null when nothing was typed.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final MaterialButton sendButton;

  @Bindable
  protected LeaveReviewViewModel mViewModel;

  protected FragmentLeaveReviewBinding(Object component, View root, TextView title,
      ImageButton likeButton, ImageButton dislikeButton, EditText input, MaterialButton sendButton) {
    // The base class reserves three observed local-field slots from this count.
    super(component, root, 3);
    this.title = title;
    this.likeButton = likeButton;
    this.dislikeButton = dislikeButton;
    this.input = input;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(@Nullable LeaveReviewViewModel viewModel);


  /**
   * Null until a subclass stores a view model.
   */
  @Nullable

  public LeaveReviewViewModel getViewModel() {

    return mViewModel;

  }
}
