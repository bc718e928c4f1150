/*
 * Exposes the language list and the included loading-button binding for the screen to drive, and
 * carries the chooser's view model as its one bindable variable; setViewModel is abstract, while
 * getViewModel just reads mViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import languagechooser.LanguageChooserViewModel;

/**
 * Binding of fragment_language_chooser: the list of languages, filled by the screen, and the next
 * button, enabled once a language is selected.
 */
public abstract class LanguageChooserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included button's own binding, so its label, loading and ready variables can be set
   * through it.
   */
  @NonNull
  public final LoadingButtonBinding nextButton;

  @Bindable
  protected LanguageChooserViewModel mViewModel;

  protected LanguageChooserBinding(Object component, View root, RecyclerView recyclerView,
      LoadingButtonBinding nextButton) {
    // The layout's expressions watch two observable values.
    super(component, root, 2);
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }

  @Nullable
  public LanguageChooserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LanguageChooserViewModel viewModel);
}
