/*
 * Holds no views and no variables; it only wraps the inflated placeholder row.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_assignment_group_header_shimmer: placeholder of a group header while the
 * assignments load.
 */
public abstract class ItemAssignmentGroupHeaderShimmerBinding extends ViewDataBinding {
  protected ItemAssignmentGroupHeaderShimmerBinding(Object component, View root) {
    // Zero observable slots, since nothing in the placeholder is bound.
    super(component, root, 0);
  }
}
