/*
 * Holds the dialog's views and two bindable inputs: the ChoiceDialogView view model and a Kotlin
 * function from String to Unit. Each input has an abstract setter and a getter that returns the
 * stored field. Both buttons come from the included loading-button layout as nested bindings.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import choicedialog.ChoiceDialogView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of fragment_choice, the choice dialog: an illustration, a title, a description whose
 * links call onTextClicked, and a primary and a secondary loading button.
 */
public abstract class FragmentChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  /**
   * Typed only as View, so any view in the layout can serve as the close control.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ShapeableImageView illustration;

  @NonNull
  public final LoadingButtonBinding primaryButton;

  @NonNull
  public final LoadingButtonBinding secondaryButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ChoiceDialogView mViewModel;

  /**
   * A Kotlin lambda seen from Java as Function1. It takes a String, and a Java implementation must
   * return Unit.INSTANCE.
   */
  @Bindable
  protected Function1<String, Unit> mOnTextClicked;

  /**
   * The two loading-button bindings share a type and sit next to each other here, so swapping them
   * would still compile and would exchange primary and secondary.
   */
  protected FragmentChoiceBinding(Object component, View root, TextView descriptionText,
      View closeButton, ShapeableImageView illustration, LoadingButtonBinding primaryButton,
      LoadingButtonBinding secondaryButton, TextView titleText) {
    // The base class reserves four observed local-field slots from this count.
    super(component, root, 4);
    this.descriptionText = descriptionText;
    this.closeButton = closeButton;
    this.illustration = illustration;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ChoiceDialogView viewModel);


  @Nullable

  public ChoiceDialogView getViewModel() {

    return mViewModel;

  }

  public abstract void setOnTextClicked(@Nullable Function1<String, Unit> onTextClicked);


  /**
   * Null until a subclass stores a handler, so check before invoking it.
   */
  @Nullable

  public Function1<String, Unit> getOnTextClicked() {

    return mOnTextClicked;

  }
}
