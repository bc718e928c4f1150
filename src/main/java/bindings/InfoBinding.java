/*
 * Exposes the info sheet's title, description and button views together with one InfoViewModel
 * variable. The views are final and set once by the subclass constructor, the 0 passed up declares
 * no observed fields, and setViewModel is left to the generated subclass.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import billing.info.ui.InfoViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_info, the info bottom sheet. InfoFragment fills the title, description and
 * button text from the model; the button reports to the InfoViewModel.
 */
public abstract class InfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final MaterialButton infoButton;

  @Bindable
  protected InfoViewModel mViewModel;

  protected InfoBinding(Object component, View root, TextView infoTitle, TextView infoDescription,
      MaterialButton infoButton) {
    super(component, root, 0);
    this.infoTitle = infoTitle;
    this.infoDescription = infoDescription;
    this.infoButton = infoButton;
  }

  public abstract void setViewModel(@Nullable InfoViewModel viewModel);

  /**
   * Null until setViewModel has run.
   */
  @Nullable
  public InfoViewModel getViewModel() {
    return mViewModel;
  }
}
