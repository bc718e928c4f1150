/*
 * Keeps a product card's title, price and description views plus the included badge binding as
 * final references, so callers reach the badge's own views through badge.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_shop_product: a product card of the shop with its badge, name, price and
 * description.
 */
public abstract class ItemShopProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView description;

  @NonNull
  public final GradientBadgeBindingBase badge;

  protected ItemShopProductBinding(Object component, View root, TextView title, TextView price,
      TextView description, GradientBadgeBindingBase badge) {
    // One observable value is tracked here, unlike the other shop rows, which pass zero.
    super(component, root, 1);
    this.title = title;
    this.price = price;
    this.description = description;
    this.badge = badge;
  }
}
