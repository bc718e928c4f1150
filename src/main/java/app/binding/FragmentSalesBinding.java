/*
 * Gives the sales paywall its views, including a nested binding for the shimmer placeholder of its
 * texts, and the SalesViewModel they show. The generated subclass builds the instance with every
 * view, then gets its model through the abstract setter; the getter returns that model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import billing.sales.impl.SalesViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_sales: the sales paywall with its offer, call to action, restore purchase and
 * legal links.
 */
public abstract class FragmentSalesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final MaterialButton restorePurchaseButton;

  @NonNull
  public final MaterialButton termsButton;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child binding for the included shimmer layout, which has its own views and variables.
   */
  @NonNull
  public final SalesTextShimmerBinding textShimmer;

  /**
   * Null before the first setViewModel call.
   */
  @Bindable
  protected SalesViewModel mViewModel;

  protected FragmentSalesBinding(Object component, View root, ImageButton closeButton,
      TextView title, TextView description, TextView trialText, MaterialButton ctaButton,
      MaterialButton restorePurchaseButton, MaterialButton termsButton,
      MaterialButton privacyPolicyButton, ProgressBar progress,
      SalesTextShimmerBinding textShimmer) {
    // Four observable slots are reserved for the generated subclass to track values of the sales
    // model.
    super(component, root, 4);
    this.closeButton = closeButton;
    this.title = title;
    this.description = description;
    this.trialText = trialText;
    this.ctaButton = ctaButton;
    this.restorePurchaseButton = restorePurchaseButton;
    this.termsButton = termsButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.progress = progress;
    this.textShimmer = textShimmer;
  }

  /**
   * Implemented by the generated subclass; it accepts null.
   */
  public abstract void setViewModel(@Nullable SalesViewModel viewModel);


  /**
   * Returns the field directly, so it is null whenever no model is bound.
   */
  @Nullable

  public SalesViewModel getViewModel() {

    return mViewModel;

  }
}
