/*
 * Keeps the FAQ row's question text and arrow icon as final view references fixed at construction,
 * with no variables to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_shop_faq: a frequently asked question of the shop, opened by a tap.
 */
public abstract class ItemShopFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView arrow;

  protected ItemShopFaqBinding(Object component, View root, TextView title, ImageView arrow) {
    // Zero observable values: the row's expressions watch nothing.
    super(component, root, 0);
    this.title = title;
    this.arrow = arrow;
  }
}
