/*
 * Holds the prompt row's text view and the row's chooser item; item is protected with no accessor
 * declared here, so only subclasses and app.binding classes can set it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.ChooserListItem;

/**
 * Binding of item_onboarding_cta, the "can't find your language?" row of the onboarding lists;
 * the row's item picks the prompt.
 */
public abstract class OnboardingCtaBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected ChooserListItem item;

  protected OnboardingCtaBindingBase(Object component, View root, TextView textView) {
    // Zero observable values.
    super(component, root, 0);
    this.textView = textView;
  }
}
