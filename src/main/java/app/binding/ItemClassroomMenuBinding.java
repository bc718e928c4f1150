/*
 * Exposes the icon and title of one class menu entry, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_classroom_menu: one entry of the class menu, an icon and a title.
 */
public abstract class ItemClassroomMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  protected ItemClassroomMenuBinding(Object component, View root, ImageView menuIcon, TextView menuTitle) {
    // No observable slots, so the adapter sets the icon and text itself.
    super(component, root, 0);
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }
}
