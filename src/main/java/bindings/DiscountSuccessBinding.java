/*
 * Exposes the success screen's views and its view model to code and to the generated subclass,
 * which implements setViewModel and fills mViewModel. The base constructor gets one observed slot.
 * coupon is the nested binding of the included coupon card, not a view.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import discount.DiscountSuccessViewModel;

/**
 * Binding of fragment_discount_success: the coupon the user has won and the button that continues.
 */
public abstract class DiscountSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final DiscountCouponBinding coupon;

  @Bindable
  protected DiscountSuccessViewModel mViewModel;

  protected DiscountSuccessBinding(Object component, View root, TextView title,
      TextView description, MaterialButton continueButton, DiscountCouponBinding coupon) {
    super(component, root, 1);
    this.title = title;
    this.description = description;
    this.continueButton = continueButton;
    this.coupon = coupon;
  }

  /**
   * Null until setViewModel has run.
   */
  @Nullable
  public DiscountSuccessViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DiscountSuccessViewModel viewModel);
}
