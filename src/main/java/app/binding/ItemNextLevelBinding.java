/*
 * Exposes the title and description of the row that leads to the next level. The views are set
 * once and bind no variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_next_level: the row at the end of a finished level that moves on to the next.
 */
public abstract class ItemNextLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView nextLevelTitle;

  @NonNull
  public final TextView nextLevelDescription;

  protected ItemNextLevelBinding(Object component, View root, TextView nextLevelTitle, TextView nextLevelDescription) {
    // Zero observable slots; the adapter fills both texts itself.
    super(component, root, 0);
    this.nextLevelTitle = nextLevelTitle;
    this.nextLevelDescription = nextLevelDescription;
  }
}
