/*
 * Exposes the step's title and description views and its two buttons, which are nested
 * loading-button bindings. It holds one bindable InstitutionalLoginViewModel, set through the
 * abstract setter and returned by the getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import institutionallogin.InstitutionalLoginViewModel;

/**
 * Binding of fragment_institutional_login: the current step's title, description and buttons of
 * the institutional (DKT, public administration) login.
 */
public abstract class FragmentInstitutionalLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LoadingButtonBinding primaryButton;

  @NonNull
  public final LoadingButtonBinding secondaryButton;

  @Bindable
  protected InstitutionalLoginViewModel mViewModel;

  protected FragmentInstitutionalLoginBinding(Object component, View root, TextView titleText,
      TextView descriptionText, LoadingButtonBinding primaryButton,
      LoadingButtonBinding secondaryButton) {
    // The base class reserves four observed local-field slots, so the implementation may watch up
    // to four observables, at indices 0 to 3.
    super(component, root, 4);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable InstitutionalLoginViewModel viewModel);


  /**
   * Returns the stored field, which stays null until a view model is set.
   */
  @Nullable

  public InstitutionalLoginViewModel getViewModel() {

    return mViewModel;

  }
}
