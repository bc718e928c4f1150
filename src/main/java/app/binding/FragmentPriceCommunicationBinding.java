/*
 * Exposes the close button, title, description and "more about" button of the price screen, bound
 * to a BrabeDexView. The views are fixed at construction; the view model can be swapped later
 * through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.brabedex.BrabeDexView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_price_communication: how a product's price and savings are presented.
 */
public abstract class FragmentPriceCommunicationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton moreAboutButton;

  /**
   * Holds whatever BrabeDexView was last assigned; it is null before any assignment.
   */
  @Bindable
  protected BrabeDexView mViewModel;

  protected FragmentPriceCommunicationBinding(Object component, View root, ImageButton closeButton,
      TextView title, TextView description, MaterialButton moreAboutButton) {
    // One observable slot is reserved in the ViewDataBinding base for the generated subclass to
    // watch.
    super(component, root, 1);
    this.closeButton = closeButton;
    this.title = title;
    this.description = description;
    this.moreAboutButton = moreAboutButton;
  }

  /**
   * The generated subclass implements this and decides how the layout reacts to a new or null view
   * model.
   */
  public abstract void setViewModel(@Nullable BrabeDexView viewModel);


  /**
   * Returns the stored field without checking it, so it can return null.
   */
  @Nullable

  public BrabeDexView getViewModel() {

    return mViewModel;

  }
}
