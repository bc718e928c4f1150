/*
 * Collects the views of the pronunciation exercise, including the nested binding of the flash
 * card. It carries two inputs: the exercise's PronunciationViewModel and a separate LessonView
 * audio state. Each input has its own abstract setter and a getter that reads back the stored
 * field. Views are fixed at construction, while both inputs can be replaced at any time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.lesson3.LessonView;
import app.pronunciation.PronunciationViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.belriria.student.custom_view.button.CustomButton;
import com.belriria.student.util.view.FlashcardContainer;

/**
 * Binding of fragment_pronunciation, the pronunciation exercise: instructions, the flash card of
 * the expression to say, the record button with its hint and loading animation, the action button
 * and the blocker shown while the microphone is off. Implemented by
 * app.binding.PronunciationExerciseBinding.
 */
public abstract class FragmentPronunciationBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final Layer blockerLayer;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding for the included flash card layout rather than a plain view; its own views
   * are reached through this object.
   */
  @NonNull
  public final FlashCardBinding flashCard;

  @NonNull
  public final FlashcardContainer flashcardContainer;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageButton recordButton;

  /**
   * A plain View, used only as the pulsing backdrop behind the record button.
   */
  @NonNull
  public final View recordButtonPulseBackground;

  @NonNull
  public final TextView recordHint;

  /**
   * Kept apart from the view model so the audio state can be bound or swapped on its own; it is
   * null until set.
   */
  @Bindable
  protected LessonView mAudioState;

  /**
   * Null until setViewModel runs; the getter returns it as is.
   */
  @Bindable
  protected PronunciationViewModel mViewModel;

  protected FragmentPronunciationBinding(Object component, View root, CustomButton actionButton, Layer blockerLayer, ConstraintLayout contentContainer, FlashCardBinding flashCard, FlashcardContainer flashcardContainer, TextView instructionsText, LottieAnimationView loadingAnimation, ImageButton recordButton, View recordButtonPulseBackground, TextView recordHint) {
    // Six observable slots, the most in this package, for the values the generated subclass
    // watches across the view model and the audio state.
    super(component, root, 6);
    this.actionButton = actionButton;
    this.blockerLayer = blockerLayer;
    this.contentContainer = contentContainer;
    this.flashCard = flashCard;
    this.flashcardContainer = flashcardContainer;
    this.instructionsText = instructionsText;
    this.loadingAnimation = loadingAnimation;
    this.recordButton = recordButton;
    this.recordButtonPulseBackground = recordButtonPulseBackground;
    this.recordHint = recordHint;
  }

  /**
   * The generated subclass implements this; null clears the audio state.
   */
  public abstract void setAudioState(@Nullable LessonView audioState);


  /**
   * Returns the last audio state stored in the field, or null.
   */
  @Nullable

  public LessonView getAudioState() {

    return mAudioState;

  }

  /**
   * Abstract, because the generated subclass holds the layout's expression logic.
   */
  public abstract void setViewModel(@Nullable PronunciationViewModel viewModel);


  /**
   * Reads back the field; it gives no guarantee that a model was ever set.
   */
  @Nullable

  public PronunciationViewModel getViewModel() {

    return mViewModel;

  }
}
