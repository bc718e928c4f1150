/*
 * Gives the pro details screen its toolbar, description, manage and restore buttons and progress
 * bar, and carries the ProDetailsViewModel they display. All views are set once in the
 * constructor; the view model comes later through the abstract setter and is read back by the
 * getter.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.settings.proDetails.ProDetailsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_pro_details: the user's pro subscription, with manage and restore purchase.
 */
public abstract class FragmentProDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton managePurchaseButton;

  @NonNull
  public final MaterialButton restorePurchaseButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Null until setViewModel has run; code that reads it first must handle null.
   */
  @Bindable
  protected ProDetailsViewModel mViewModel;

  protected FragmentProDetailsBinding(Object component, View root, MaterialToolbar toolbar,
      TextView description, MaterialButton managePurchaseButton,
      MaterialButton restorePurchaseButton, ProgressBar progress) {
    // Two observable slots are reserved here, unlike the single slot of most screens, so the
    // generated subclass can watch two values of the model at once.
    super(component, root, 2);
    this.toolbar = toolbar;
    this.description = description;
    this.managePurchaseButton = managePurchaseButton;
    this.restorePurchaseButton = restorePurchaseButton;
    this.progress = progress;
  }

  /**
   * The implementation is generated from the layout; null is an allowed argument.
   */
  public abstract void setViewModel(@Nullable ProDetailsViewModel viewModel);


  /**
   * Reads the same field the setter fills, so it reflects the last model that was bound.
   */
  @Nullable

  public ProDetailsViewModel getViewModel() {

    return mViewModel;

  }
}
