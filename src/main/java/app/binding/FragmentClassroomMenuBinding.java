/*
 * Exposes the menu's title and list as final fields, with no bindable variables and no observed
 * local fields. All content is therefore set on the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_classroom_menu: the menu of a class (its assignment lists, leaving
 * the class).
 */
public abstract class FragmentClassroomMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final RecyclerView menuRecyclerView;

  protected FragmentClassroomMenuBinding(Object component, View root, TextView menuTitle, RecyclerView menuRecyclerView) {
    super(component, root, 0);
    this.menuTitle = menuTitle;
    this.menuRecyclerView = menuRecyclerView;
  }
}
