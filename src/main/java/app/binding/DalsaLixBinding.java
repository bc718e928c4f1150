/*
 * Gathers the fill-the-gap screen's views as final fields and holds three bindable inputs: the
 * exercise view model, the lesson-wide shared view model and a state flow of drag meta info.
 * Callers hand in each input through its abstract setter. Each getter only reads the protected
 * field back, so it returns null until a subclass writes that field. The audio and video players
 * come from included layouts and are exposed as nested bindings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.student.feature.dashboard.learning.exercise.common.gap_in_text.GapTextView;

import app.lesson3.LessonView;
import feature.dalsalix.ExerciseViewModel;
import feature.dalsalix.MetaInfo;
import kotlinx.coroutines.flow.StateFlow;
import me.didik.component.StickyNestedScrollView;

/**
 * Binding of fragment_fill_the_gap: the scrolling text with its gaps, the instruction and the
 * optional audio or video above it, and the bottom sheet of answers. Implemented by
 * app.binding.DalsaLixBindingImpl.
 */
public abstract class DalsaLixBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * This is a nested binding of an included layout, so the player's own views are reached through
   * it rather than as fields here.
   */
  @NonNull
  public final AudioPlayerViewBinding audioPlayer;

  @NonNull
  public final FrameLayout audioContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final GapTextView gapTextView;

  @NonNull
  public final FrameLayout youTubeContainer;

  /**
   * Despite its name, this is the nested binding of the included video player layout;
   * youTubeContainer is a plain frame.
   */
  @NonNull
  public final YouTubePlayerViewBinding videoContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @Bindable
  protected ExerciseViewModel mViewModel;

  @Bindable
  protected LessonView mSharedViewModel;

  /**
   * The flow itself is stored, not its current value, so readers take the value from the flow each
   * time.
   */
  @Bindable
  protected StateFlow<MetaInfo> mDragMetaInfo;

  /**
   * The thirteen views are assigned to the fields in the order of this signature. Several share a
   * type: two FrameLayouts, and overlay and dragHandle as plain Views. A swapped argument would
   * still compile and would wire the wrong view.
   */
  protected DalsaLixBinding(Object component, View root, CoordinatorLayout coordinatorLayout,
      RecyclerView answersRecyclerView, ConstraintLayout bottomSheet,
      AudioPlayerViewBinding audioPlayer, FrameLayout audioContainer, View overlay,
      TextView instruction, View dragHandle, StickyNestedScrollView scrollView,
      GapTextView gapTextView, FrameLayout youTubeContainer,
      YouTubePlayerViewBinding videoContainer, LinearLayout contentLayout) {
    // The base class reserves eight observed local-field slots from this count, so the observables
    // the implementation watches must use indices 0 to 7.
    super(component, root, 8);
    this.coordinatorLayout = coordinatorLayout;
    this.answersRecyclerView = answersRecyclerView;
    this.bottomSheet = bottomSheet;
    this.audioPlayer = audioPlayer;
    this.audioContainer = audioContainer;
    this.overlay = overlay;
    this.instruction = instruction;
    this.dragHandle = dragHandle;
    this.scrollView = scrollView;
    this.gapTextView = gapTextView;
    this.youTubeContainer = youTubeContainer;
    this.videoContainer = videoContainer;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable ExerciseViewModel viewModel);

  /**
   * Returns the field directly; it stays null until a view model is stored, because fields start
   * as null.
   */
  @Nullable
  public ExerciseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);

  @Nullable
  public LessonView getSharedViewModel() {
    return mSharedViewModel;
  }

  public abstract void setDragMetaInfo(@Nullable StateFlow<MetaInfo> dragMetaInfo);

  @Nullable
  public StateFlow<MetaInfo> getDragMetaInfo() {
    return mDragMetaInfo;
  }
}
