/*
 * Holds the coupon card's two text views, each set once by the implementing subclass. The 0 passed
 * up means the layout observes no fields.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of discount_coupon: the coupon card of the discount success screen, whose shaped
 * background NorriRioFragment draws.
 */
public abstract class DiscountCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponDescription;

  protected DiscountCouponBinding(Object component, View root, TextView couponTitle,
      TextView couponDescription) {
    super(component, root, 0);
    this.couponTitle = couponTitle;
    this.couponDescription = couponDescription;
  }
}
