/*
 * Binds an assignment group header row to its AssignmentListItem.GroupHeader through an abstract
 * setter and a plain getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import assignmentlist.AssignmentListItem;

/**
 * Binding of item_assignment_group_header: the title above a group of assignments.
 */
public abstract class ItemAssignmentGroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupTitle;

  /**
   * The header being shown; it is null until the first bind.
   */
  @Bindable
  protected AssignmentListItem.GroupHeader mItem;

  protected ItemAssignmentGroupHeaderBinding(Object component, View root, TextView groupTitle) {
    super(component, root, 0);
    this.groupTitle = groupTitle;
  }

  /**
   * Abstract; recycled header rows call it again with the next header.
   */
  public abstract void setItem(@Nullable AssignmentListItem.GroupHeader item);


  /**
   * Returns the stored header without checking it.
   */
  @Nullable

  public AssignmentListItem.GroupHeader getItem() {

    return mItem;

  }
}
