/*
 * Exposes the family plan sheet's title and description views and its view model. setViewModel is
 * left to the generated subclass, which stores mViewModel, and the 0 passed up means no fields are
 * observed.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import familyproductinfo.FamilyProductInfoViewModel;

/**
 * Binding of fragment_family_product_info: the sheet that explains the family plan.
 */
public abstract class FamilyProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @Bindable
  protected FamilyProductInfoViewModel mViewModel;

  protected FamilyProductInfoBinding(Object component, View root, TextView title,
      TextView description) {
    super(component, root, 0);
    this.title = title;
    this.description = description;
  }

  /**
   * Returns null until setViewModel is called.
   */
  @Nullable
  public FamilyProductInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FamilyProductInfoViewModel viewModel);
}
