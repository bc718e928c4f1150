/*
 * Wraps the inflated class-row placeholder; it has no view fields and binds nothing.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_classroom_class_shimmer: placeholder of a class row while the classes load.
 */
public abstract class ItemClassroomClassShimmerBinding extends ViewDataBinding {
  protected ItemClassroomClassShimmerBinding(Object component, View root) {
    super(component, root, 0);
  }
}
