/*
 * Holds the title and message views, two material buttons and one bindable InAppMessageView. The
 * view model goes in through setViewModel and is returned as stored by getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.inappmessage.InAppMessageView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_in_app_message: a message from the server with one or two buttons.
 */
public abstract class FragmentInAppMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Declared as a final field like the primary button, so it exists in every inflated layout
   * whatever the message holds.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @Bindable
  protected InAppMessageView mViewModel;

  protected FragmentInAppMessageBinding(Object component, View root, TextView title,
      TextView message, MaterialButton primaryButton, MaterialButton secondaryButton) {
    // The base class reserves one observed local-field slot.
    super(component, root, 1);
    this.title = title;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable InAppMessageView viewModel);


  /**
   * Null until a subclass stores a view model.
   */
  @Nullable

  public InAppMessageView getViewModel() {

    return mViewModel;

  }
}
