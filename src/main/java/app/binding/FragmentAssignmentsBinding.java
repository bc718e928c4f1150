/*
 * Exposes the toolbar, the list and the included timer layout as final fields. There are no
 * bindable variables, so all content is set on the views directly.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_assignments: the assignments of a class, grouped under headers, with
 * the learning timer. The screen fills the list and the timer itself.
 */
public abstract class FragmentAssignmentsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TimerViewBinding timerView;

  protected FragmentAssignmentsBinding(Object component, View root, MaterialToolbar toolbar, RecyclerView recyclerView, TimerViewBinding timerView) {
    // The base class reserves one observed local-field slot, although no bindable variable is
    // declared here.
    super(component, root, 1);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.timerView = timerView;
  }
}
