/*
 * Gathers the picture exercise's views and two layout variables: the exercise's
 * ImageDescriptorView and the LessonView shared by the lesson. container and actionButtons are not
 * passed in as such. The root is cast to ConstraintLayout, and the buttons' view is wrapped as a
 * ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.FlashCardBinding;
import app.lesson3.LessonView;
import imagedescriptor.ImageDescriptorView;

/**
 * Binding of fragment_image_descriptor, shared by the true-or-false picture and the what-is-on-the
 * picture exercises: the title and a flash card with the picture, scrolling under the grid of
 * answers, in a container that keeps its first height, above the space the action buttons take.
 */
public abstract class FragmentImageDescriptorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final FlashCardBinding content;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final View answers;

  @NonNull
  public final ViewBinding actionButtons;

  /**
   * The wildcard takes the view of either exercise, whatever its type argument.
   */
  @Bindable
  protected ImageDescriptorView<?> mView;

  @Bindable
  protected LessonView mSharedViewModel;

  protected FragmentImageDescriptorBinding(Object component, View root, TextView title, FlashCardBinding content, RecyclerView answersRecyclerView, View answers, View actionButtons) {
    // Two observable values are tracked for layout expressions.
    super(component, root, 2);
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.container = (ConstraintLayout) root;
    this.title = title;
    this.content = content;
    this.answersRecyclerView = answersRecyclerView;
    this.answers = answers;
    // ViewBinding's only abstract method is getRoot, so this lambda is a binding whose getRoot
    // returns the passed view.
    this.actionButtons = () -> actionButtons;
  }

  public abstract void setView(@Nullable ImageDescriptorView<?> view);

  @Nullable
  public ImageDescriptorView<?> getView() {
    return mView;
  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);

  @Nullable
  public LessonView getSharedViewModel() {
    return mSharedViewModel;
  }
}
