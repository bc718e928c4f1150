/*
 * Wraps the inflated topic header placeholder; there are no views or variables to bind.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_level_content_header_shimmer: placeholder of a topic header while the level
 * loads.
 */
public abstract class ItemLevelContentHeaderShimmerBinding extends ViewDataBinding {
  protected ItemLevelContentHeaderShimmerBinding(Object component, View root) {
    super(component, root, 0);
  }
}
