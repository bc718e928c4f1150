/*
 * Declares the typed view fields that the result-summary layout exposes; a subclass constructor
 * fills them once from its mapped views, and the class holds no variables or binding logic of its
 * own.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_lesson_result_summary, the lesson's result: title, score and the button on.
 * Implemented by binding.FragmentModule, the name the binder mapper gives it.
 */
public abstract class FragmentLessonResultSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * The 0 passed on tells ViewDataBinding there are no observed fields, so no field change ever
   * reaches this binding.
   */
  protected FragmentLessonResultSummaryBinding(Object component, View root, TextView titleText, TextView scoreText, MaterialButton primaryButton) {
    super(component, root, 0);
    this.titleText = titleText;
    this.scoreText = scoreText;
    this.primaryButton = primaryButton;
  }
}
