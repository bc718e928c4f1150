/*
 * Exposes the icon and title of a feedback row. There are no bound variables, so the adapter fills
 * them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_app_feedback: a feedback row with an icon and a title.
 */
public abstract class ItemAppFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  protected ItemAppFeedbackBinding(Object component, View root, ImageView icon, TextView title) {
    // Zero observable slots, because the layout binds no variables.
    super(component, root, 0);
    this.icon = icon;
    this.title = title;
  }
}
