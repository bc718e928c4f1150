/*
 * Keeps the Pro card's title, description and shop button as final view references fixed at
 * construction; nothing here is bindable, so content and the button's click handling are applied
 * to the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of pro_card: a card that presents Belriria Pro with a button to the shop.
 */
public abstract class ProCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton button;

  protected ProCardBinding(Object component, View root, TextView title, TextView description,
      MaterialButton button) {
    super(component, root, 0);
    this.title = title;
    this.description = description;
    this.button = button;
  }
}
