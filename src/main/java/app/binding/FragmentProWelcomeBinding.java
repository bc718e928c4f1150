/*
 * Holds the four views of the pro welcome screen. There is no bound variable, so callers fill or
 * wire the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_pro_welcome: the welcome shown once the user has become pro.
 */
public abstract class FragmentProWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton continueButton;

  protected FragmentProWelcomeBinding(Object component, View root, ImageView illustration,
      TextView title, TextView description, MaterialButton continueButton) {
    // Zero observable slots, because the layout declares no variables for the binding to watch.
    super(component, root, 0);
    this.illustration = illustration;
    this.title = title;
    this.description = description;
    this.continueButton = continueButton;
  }
}
