/*
 * Carries the BadgeState that drives a badge's look. It has no view fields of its own; all styling
 * comes from binding the state.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jg.BadgeState;

/**
 * Binding of gradient_badge: a rounded badge whose colours, font and size follow its BadgeState.
 * Included by the shop's product cards.
 */
public abstract class GradientBadgeBindingBase extends ViewDataBinding {
  @Bindable
  protected BadgeState mState;

  protected GradientBadgeBindingBase(Object component, View root) {
    // No observable slots and no view fields, so everything the badge shows comes from the bound
    // state.
    super(component, root, 0);
  }

  /**
   * Abstract, so the generated subclass applies the new state to the badge's views.
   */
  public abstract void setState(@Nullable BadgeState state);


  /**
   * Returns the last state stored, or null before any state is set.
   */
  @Nullable

  public BadgeState getState() {

    return mState;

  }
}
