package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of activity_full_screen_blocker: a screen that blocks the app until the user acts.
 */
public abstract class ActivityFullScreenBlockerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton actionButton;

  protected ActivityFullScreenBlockerBinding(Object component, View root, ImageView illustration,
      TextView title, TextView description, MaterialButton actionButton) {
    super(component, root, 0);
    this.illustration = illustration;
    this.title = title;
    this.description = description;
    this.actionButton = actionButton;
  }
}
