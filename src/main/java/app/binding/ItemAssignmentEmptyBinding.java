/*
 * Exposes the title and description of the empty state of an assignment group. The views are set
 * once and carry no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_assignment_empty: the row shown when an assignment group has no assignments.
 */
public abstract class ItemAssignmentEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyDescription;

  protected ItemAssignmentEmptyBinding(Object component, View root, TextView emptyTitle, TextView emptyDescription) {
    // No observable slots; the texts are set directly on the fields.
    super(component, root, 0);
    this.emptyTitle = emptyTitle;
    this.emptyDescription = emptyDescription;
  }
}
