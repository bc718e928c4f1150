package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FlashCardBinding;
import app.lesson3.LessonView;
import imagedescriptor.ImageDescriptorView;

/**
 * Binding of fragment_image_descriptor, shared by the true-or-false picture and the what-is-on-the
 * picture exercises: the title, a flash card with the picture and the grid of answers.
 */
public abstract class FragmentImageDescriptorBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final FlashCardBinding content;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @Bindable
  protected ImageDescriptorView<?> mView;

  @Bindable
  protected LessonView mSharedViewModel;

  protected FragmentImageDescriptorBinding(Object component, View root, TextView title, FlashCardBinding content, RecyclerView answersRecyclerView) {
    super(component, root, 2);
    this.title = title;
    this.content = content;
    this.answersRecyclerView = answersRecyclerView;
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
