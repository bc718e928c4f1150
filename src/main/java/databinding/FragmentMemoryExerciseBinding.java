/*
 * Keeps the memory exercise's instruction and card grid in final fields, with
 * MemoryExerciseViewModel as the only layout variable.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import exercise2.MemoryExerciseViewModel;

/**
 * Binding of fragment_memory_exercise: the instruction and the grid of memory cards.
 */
public abstract class FragmentMemoryExerciseBinding extends ViewDataBinding {
  @NonNull
  public final TextView instruction;

  @NonNull
  public final RecyclerView memoryRecyclerView;

  @Bindable
  protected MemoryExerciseViewModel mViewModel;

  protected FragmentMemoryExerciseBinding(Object component, View root, TextView instruction, RecyclerView memoryRecyclerView) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
    this.instruction = instruction;
    this.memoryRecyclerView = memoryRecyclerView;
  }

  public abstract void setViewModel(@Nullable MemoryExerciseViewModel viewModel);

  @Nullable
  public MemoryExerciseViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }
}
