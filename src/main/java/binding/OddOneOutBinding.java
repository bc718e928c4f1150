/*
 * Declares the views and variables of the odd-one-out screen that a concrete binding fills. The
 * constructor stores the instruction text and the answers list. Subclasses implement the two
 * setters, which hold the screen's own view model and the shared LessonView in the @Bindable
 * fields that the getters return.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson3.LessonView;
import oddoneout.OddOneOutViewModel;

/**
 * Binding of fragment_odd_one_out: the instruction and the list of answers to pick the odd one from.
 */
public abstract class OddOneOutBinding extends ViewDataBinding {
  /**
   * Passed in by the subclass from its mapped views and never reassigned, being final.
   */
  @NonNull
  public final TextView instruction;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @Bindable
  protected OddOneOutViewModel mViewModel;

  @Bindable
  protected LessonView mSharedViewModel;

  /**
   * Passes 0 as the local field count, so the base class tracks no observable fields for this
   * layout.
   */
  protected OddOneOutBinding(Object component, View root, TextView instruction, RecyclerView answersRecyclerView) {
    super(component, root, 0);
    this.instruction = instruction;
    this.answersRecyclerView = answersRecyclerView;
  }

  /**
   * Both getters return null until the matching setter has run.
   */
  public abstract void setViewModel(@Nullable OddOneOutViewModel viewModel);

  @Nullable
  public OddOneOutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);

  @Nullable
  public LessonView getSharedViewModel() {
    return mSharedViewModel;
  }
}
