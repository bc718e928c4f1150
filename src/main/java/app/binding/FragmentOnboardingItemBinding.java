/*
 * Holds the inflated views of one onboarding question and the OnboardingItemViewModel they show.
 * The generated subclass passes the views into the constructor once, at inflation, and implements
 * the setter. The getter only reads back the model field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.onboardingitem.OnboardingItemViewModel;

/**
 * Binding of fragment_onboarding_item, one onboarding question: the list of choices, a loading
 * indicator and the continue button in a container the screen slides in once a choice is made.
 */
public abstract class FragmentOnboardingItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final MaterialButton continueButton;

  @Bindable
  protected OnboardingItemViewModel mViewModel;

  protected FragmentOnboardingItemBinding(Object component, View root, RecyclerView recyclerView,
      ProgressBar progress, FrameLayout buttonContainer, MaterialButton continueButton) {
    // The third argument tells ViewDataBinding how many observable values the generated subclass
    // can listen to; here there is one slot.
    super(component, root, 1);
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.buttonContainer = buttonContainer;
    this.continueButton = continueButton;
  }

  @Nullable
  public OnboardingItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract because only the generated subclass knows the layout's expressions; it also
   * accepts null.
   */
  public abstract void setViewModel(@Nullable OnboardingItemViewModel viewModel);
}
