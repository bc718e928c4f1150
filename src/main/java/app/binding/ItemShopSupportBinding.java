/*
 * Keeps the support row's title, description and contact button as final references set at
 * construction; the row has no bindable variables, so text and any click handling are applied to
 * these views directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_shop_support: the row at the end of the shop that points to support.
 */
public abstract class ItemShopSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton contactButton;

  protected ItemShopSupportBinding(Object component, View root, TextView title,
      TextView description, MaterialButton contactButton) {
    // Zero: the support row's layout observes no values.
    super(component, root, 0);
    this.title = title;
    this.description = description;
    this.contactButton = contactButton;
  }
}
