/*
 * Exposes the title of the row that opens the level chooser. There are no bound variables, so the
 * text is set directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_level_dropdown: the row that opens the level chooser.
 */
public abstract class ItemLevelDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView levelDropdownTitle;

  protected ItemLevelDropdownBinding(Object component, View root, TextView levelDropdownTitle) {
    // No observable slots, since the layout binds nothing.
    super(component, root, 0);
    this.levelDropdownTitle = levelDropdownTitle;
  }
}
