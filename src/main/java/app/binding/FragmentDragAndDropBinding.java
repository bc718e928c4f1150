/*
 * Exposes the instruction, the included audio player and the chip list as final fields. It holds
 * two bindable inputs: the exercise's DragAndDropViewModel and the lesson-wide LessonView. Each
 * has an abstract setter and a getter that returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson3.LessonView;
import learning.dragdrop.DragAndDropViewModel;

/**
 * Binding of fragment_drag_and_drop: the instruction, an audio player and the list of answer
 * chips the learner drags into place.
 */
public abstract class FragmentDragAndDropBinding extends ViewDataBinding {
  @NonNull
  public final TextView instruction;

  @NonNull
  public final AudioPlayerViewBinding audioPlayer;

  @NonNull
  public final RecyclerView dragAndDropRecyclerView;

  @Bindable
  protected DragAndDropViewModel mViewModel;

  /**
   * The same LessonView type that DalsaLixBinding calls sharedViewModel is named lessonViewModel
   * here, so the setter names differ between the two screens.
   */
  @Bindable
  protected LessonView mLessonViewModel;

  protected FragmentDragAndDropBinding(Object component, View root, TextView instruction, AudioPlayerViewBinding audioPlayer, RecyclerView dragAndDropRecyclerView) {
    // A count of 0 reserves no observed local-field slots.
    super(component, root, 0);
    this.instruction = instruction;
    this.audioPlayer = audioPlayer;
    this.dragAndDropRecyclerView = dragAndDropRecyclerView;
  }

  public abstract void setViewModel(@Nullable DragAndDropViewModel viewModel);

  /**
   * Null until a subclass stores a view model.
   */
  @Nullable
  public DragAndDropViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLessonViewModel(@Nullable LessonView lessonViewModel);

  @Nullable
  public LessonView getLessonViewModel() {
    return mLessonViewModel;
  }
}
