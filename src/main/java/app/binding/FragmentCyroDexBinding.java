/*
 * Holds the title and description views, the two buttons as nested loading-button bindings, and
 * one bindable CyroDexViewModel. The view model goes in through the abstract setter and is read
 * back by the getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cyrodex.CyroDexViewModel;

/**
 * Binding of fragment_dkt_offboarding, the screen telling a DKT user that their access has ended,
 * with a button to go on and one to log out.
 */
public abstract class FragmentCyroDexBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LoadingButtonBinding primaryButton;

  @NonNull
  public final LoadingButtonBinding secondaryButton;

  @Bindable
  protected CyroDexViewModel mViewModel;

  /**
   * The primary and secondary bindings share a type and sit next to each other here, so their
   * order decides which button is which.
   */
  protected FragmentCyroDexBinding(Object component, View root, TextView titleText,
      TextView descriptionText, LoadingButtonBinding primaryButton,
      LoadingButtonBinding secondaryButton) {
    // A count of 0 reserves no observed local-field slots in the base class.
    super(component, root, 0);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable CyroDexViewModel viewModel);


  /**
   * Returns the stored field, which stays null until a subclass stores a view model.
   */
  @Nullable

  public CyroDexViewModel getViewModel() {

    return mViewModel;

  }
}
