/*
 * Exposes the exercise's two text views, the included audio player binding and the question list,
 * and binds two view models: the exercise's own and the lesson's LessonView. Both setters are
 * abstract; the getters just return mViewModel and mSharedViewModel, null until set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.SingleChoiceViewModel;
import app.lesson3.LessonView;

/**
 * Binding of fragment_single_choice: the exercise's instructions and text, its audio player and the
 * list of question cards. Implemented by binding.FragmentSingleChoiceBinding.
 */
public abstract class SingleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final TextView exerciseText;

  /**
   * The included player's own binding; its variables are set through this field.
   */
  @NonNull
  public final AudioPlayerViewBinding audioPlayer;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @Bindable
  protected SingleChoiceViewModel mViewModel;

  /**
   * The lesson-level object, separate from the exercise's mViewModel; the two are set
   * independently and either may be null.
   */
  @Bindable
  protected LessonView mSharedViewModel;

  protected SingleChoiceBinding(Object component, View root, TextView instructionsText, TextView exerciseText, AudioPlayerViewBinding audioPlayer, RecyclerView questionRecyclerView) {
    // Two observable values are watched by the layout's expressions.
    super(component, root, 2);
    this.instructionsText = instructionsText;
    this.exerciseText = exerciseText;
    this.audioPlayer = audioPlayer;
    this.questionRecyclerView = questionRecyclerView;
  }

  public abstract void setViewModel(@Nullable SingleChoiceViewModel viewModel);


  @Nullable

  public SingleChoiceViewModel getViewModel() {

    return mViewModel;

  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);


  @Nullable

  public LessonView getSharedViewModel() {

    return mSharedViewModel;

  }
}
