/*
 * Exposes the icon and text of one feature line on the sales screen, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_sales_pro_feature: one pro feature line of the sales screen, an icon and a text.
 */
public abstract class ItemSalesProFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  protected ItemSalesProFeatureBinding(Object component, View root, ImageView icon, TextView text) {
    // Zero observable slots; the fields are filled directly.
    super(component, root, 0);
    this.icon = icon;
    this.text = text;
  }
}
