/*
 * Abstract data binding of the rating card. The generated subclass hands in the title, description
 * and rate button, which stay final and non-null for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of app_rating: the card that asks the user to rate the app.
 */
public abstract class AppRatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton rateButton;

  protected AppRatingBinding(Object component, View root, TextView title, TextView description,
      MaterialButton rateButton) {
    // No variables are declared, so 0 local fields are tracked.
    super(component, root, 0);
    this.title = title;
    this.description = description;
    this.rateButton = rateButton;
  }
}
