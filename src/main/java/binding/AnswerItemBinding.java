/*
 * Abstract binding for one exercise answer; it only holds the answer's text view, which subclasses
 * pass in.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of answer_item, one answer of an exercise as a card. Implemented by
 * binding.LearnViewModelImpl, the name the binder mapper gives it.
 */
public abstract class AnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerText;

  protected AnswerItemBinding(Object component, View root, TextView answerText) {
    // 0 observable fields: the layout watches no variables.
    super(component, root, 0);
    this.answerText = answerText;
  }
}
