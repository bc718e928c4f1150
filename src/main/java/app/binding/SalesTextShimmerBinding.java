/*
 * Only the root view of the placeholder lines is kept; no child views or variables are exposed,
 * and zero observable values are tracked.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of sales_text_shimmer: the placeholder lines the sales screen shows while its offer loads.
 */
public abstract class SalesTextShimmerBinding extends ViewDataBinding {
  protected SalesTextShimmerBinding(Object component, View root) {
    super(component, root, 0);
  }
}
