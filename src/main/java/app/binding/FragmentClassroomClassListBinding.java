/*
 * Exposes the toolbar and the class list as final fields. There are no bindable variables and no
 * observed fields, so all content goes to the views directly.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_classroom_class_list: the classroom tab, listing the classes the student
 * belongs to and a button to join another. The screen fills the list itself.
 */
public abstract class FragmentClassroomClassListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView classListRecyclerView;

  protected FragmentClassroomClassListBinding(Object component, View root, MaterialToolbar toolbar, RecyclerView classListRecyclerView) {
    // A count of 0 reserves no observed local-field slots.
    super(component, root, 0);
    this.toolbar = toolbar;
    this.classListRecyclerView = classListRecyclerView;
  }
}
