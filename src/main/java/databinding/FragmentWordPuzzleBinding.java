/*
 * Keeps four views as final fields, one of them the nested binding of an included loading button.
 * It also keeps two independent bindable variables: the puzzle's own view model and the shared
 * lesson one. Each getter returns its field directly, so it reads null while nothing has been
 * assigned.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoadingButtonBinding;
import app.zalrovo.ZalroVoViewModel;
import app.lesson3.LessonView;

/**
 * Binding of fragment_word_puzzle: the instruction, the solving field the word is built in, the
 * letters to choose from and the check button.
 */
public abstract class FragmentWordPuzzleBinding extends ViewDataBinding {
  @NonNull
  public final TextView instruction;

  @NonNull
  public final RecyclerView solvingFieldAnswers;

  @NonNull
  public final RecyclerView answers;

  /**
   * conditionButton is a child binding, so its own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final LoadingButtonBinding conditionButton;

  @Bindable
  protected ZalroVoViewModel mViewModel;

  @Bindable
  protected LessonView mSharedViewModel;

  protected FragmentWordPuzzleBinding(Object component, View root, TextView instruction, RecyclerView solvingFieldAnswers, RecyclerView answers, LoadingButtonBinding conditionButton) {
    // Zero local fields: no observable fields are registered here for change tracking.
    super(component, root, 0);
    this.instruction = instruction;
    this.solvingFieldAnswers = solvingFieldAnswers;
    this.answers = answers;
    this.conditionButton = conditionButton;
  }

  public abstract void setViewModel(@Nullable ZalroVoViewModel viewModel);

  @Nullable
  public ZalroVoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);

  @Nullable
  public LessonView getSharedViewModel() {
    return mSharedViewModel;
  }
}
