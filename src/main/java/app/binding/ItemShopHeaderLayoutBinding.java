/*
 * Keeps the shop header's illustration, title and description views as final references set once
 * at construction; with no bindable variables, whatever they show is written to them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_shop_header_layout: the header at the top of the shop list.
 */
public abstract class ItemShopHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  protected ItemShopHeaderLayoutBinding(Object component, View root, ImageView illustration,
      TextView title, TextView description) {
    // Zero means the header's layout observes no values.
    super(component, root, 0);
    this.illustration = illustration;
    this.title = title;
    this.description = description;
  }
}
