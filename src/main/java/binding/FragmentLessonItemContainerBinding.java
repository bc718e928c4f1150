/*
 * Declares the view references and the two bindable variables of the lesson item container layout,
 * and leaves the binding logic to a subclass. The constructor receives every view already resolved
 * and stores it in a final field. Each reference is therefore fixed for the life of the binding,
 * and callers reach the views directly through these fields. setLessonView and
 * setFlashcardsCallbacks are abstract, so storing and reacting to the value is left to the
 * subclass. The getters here just return whatever was last stored, which is null until a setter
 * runs.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.custom_view.button.CustomButton;

import app.binding.LoadingButtonBinding;
import app.flashcards.FlashcardsCallbacks;
import app.lesson3.LessonView;

/**
 * Binding of fragment_lesson_item_container: the lesson's exercise over the check button, and the
 * validation sheet that shows the evaluation with its continue button. Implemented by
 * app.binding.ExerciseCorrectionFragmentBinding.
 */
public abstract class FragmentLessonItemContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * This is an included layout's binding rather than a view; that layout's own views are reached
   * through it.
   */
  @NonNull
  public final LoadingButtonBinding loadingButton;

  @NonNull
  public final CustomButton checkButton;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final TextView correctAnswerLabel;

  @NonNull
  public final TextView evaluationHeader;

  @NonNull
  public final View evaluationIcon;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout evaluationContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final LinearLayout miniGrammarLayout;

  @NonNull
  public final View scrim;

  @NonNull
  public final Space pagerBottomSpace;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ConstraintLayout validationHeader;

  @NonNull
  public final ConstraintLayout validationSheet;

  /**
   * Both variables are protected so the subclass setters can write them; they stay null until set.
   */
  @Bindable
  protected LessonView lessonView;

  @Bindable
  protected FlashcardsCallbacks flashcardsCallbacks;

  protected FragmentLessonItemContainerBinding(Object component, View root,
      ConstraintLayout buttonContainer, LoadingButtonBinding loadingButton, CustomButton checkButton,
      TextView correctAnswerTitle, TextView correctAnswerLabel, TextView evaluationHeader,
      View evaluationIcon, View loadingView, LinearLayout evaluationContainer,
      CoordinatorLayout coordinator, LinearLayout answerContainer, TextView answerText,
      LinearLayout miniGrammarLayout, View scrim, Space pagerBottomSpace,
      CustomButton secondaryButton, NestedScrollView scrollContainer, TextView hintText,
      TextView explanationText, ConstraintLayout validationHeader,
      ConstraintLayout validationSheet) {
    // Reserves six observable slots in ViewDataBinding for the subclass; none is used in this
    // class.
    super(component, root, 6);
    // Values are stored exactly as passed: @NonNull is only an annotation, and nothing here checks
    // for null.
    this.buttonContainer = buttonContainer;
    this.loadingButton = loadingButton;
    this.checkButton = checkButton;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctAnswerLabel = correctAnswerLabel;
    this.evaluationHeader = evaluationHeader;
    this.evaluationIcon = evaluationIcon;
    this.loadingView = loadingView;
    this.evaluationContainer = evaluationContainer;
    this.coordinator = coordinator;
    this.answerContainer = answerContainer;
    this.answerText = answerText;
    this.miniGrammarLayout = miniGrammarLayout;
    this.scrim = scrim;
    this.pagerBottomSpace = pagerBottomSpace;
    this.secondaryButton = secondaryButton;
    this.scrollContainer = scrollContainer;
    this.hintText = hintText;
    this.explanationText = explanationText;
    this.validationHeader = validationHeader;
    this.validationSheet = validationSheet;
  }

  /**
   * Abstract: the subclass must store the value in lessonView for getLessonView to see it.
   */
  public abstract void setLessonView(@Nullable LessonView lessonView);

  @Nullable
  public LessonView getLessonView() {
    return lessonView;
  }

  /**
   * Same contract as setLessonView, for flashcardsCallbacks.
   */
  public abstract void setFlashcardsCallbacks(@Nullable FlashcardsCallbacks flashcardsCallbacks);

  @Nullable
  public FlashcardsCallbacks getFlashcardsCallbacks() {
    return flashcardsCallbacks;
  }
}
