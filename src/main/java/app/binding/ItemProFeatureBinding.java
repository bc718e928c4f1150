/*
 * Exposes the icon, title and description of one pro feature. With no bound variables, the caller
 * fills them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_pro_feature: one pro feature with an icon, a title and a description.
 */
public abstract class ItemProFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  protected ItemProFeatureBinding(Object component, View root, ImageView icon, TextView title,
      TextView description) {
    // No observable slots, because nothing in the layout is bound.
    super(component, root, 0);
    this.icon = icon;
    this.title = title;
    this.description = description;
  }
}
