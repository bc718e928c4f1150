/*
 * Exposes the welcome screen's title and three buttons, with two variables: a WelcomeViewModel for
 * this screen and an OnboardingViewModel for the onboarding flow. The generated subclass
 * implements both setters and stores the fields behind the getters. The base constructor gets one
 * observed slot.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import onboarding.welcome.WelcomeViewModel;
import app.onboarding.OnboardingViewModel;

/**
 * Binding of fragment_welcome: the title and the start, login options and KRÉTA buttons, shown by
 * the welcome screen's appearance.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton loginOptionsButton;

  @NonNull
  public final MaterialButton kretaButton;

  @Bindable
  protected WelcomeViewModel mViewModel;

  @Bindable
  protected OnboardingViewModel mSharedViewModel;

  protected FragmentWelcomeBinding(Object component, View root, TextView title,
      MaterialButton continueButton, MaterialButton loginOptionsButton, MaterialButton kretaButton) {
    super(component, root, 1);
    this.title = title;
    this.continueButton = continueButton;
    this.loginOptionsButton = loginOptionsButton;
    this.kretaButton = kretaButton;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);


  /**
   * Null until setViewModel is called; setting the shared model does not fill it.
   */
  @Nullable

  public WelcomeViewModel getViewModel() {

    return mViewModel;

  }

  public abstract void setSharedViewModel(@Nullable OnboardingViewModel sharedViewModel);


  /**
   * Likewise null until setSharedViewModel is called, whatever setViewModel was given.
   */
  @Nullable

  public OnboardingViewModel getSharedViewModel() {

    return mSharedViewModel;

  }
}
