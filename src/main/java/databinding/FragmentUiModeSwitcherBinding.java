/*
 * Exposes the list and the save button as final fields, set once in the constructor. The view
 * model sits in the bindable mViewModel, and getViewModel returns that field as it stands, so it
 * reads null while nothing has been assigned.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.uimode.UiModeSwitcherViewModel;

/**
 * Binding of fragment_ui_mode_switcher, the sheet listing the UI modes: the screen fills the list,
 * the save button stores the choice.
 */
public abstract class FragmentUiModeSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveButton;

  @Bindable
  protected UiModeSwitcherViewModel mViewModel;

  protected FragmentUiModeSwitcherBinding(Object component, View root, RecyclerView recyclerView,
      MaterialButton saveButton) {
    // The 0 is ViewDataBinding's local field count: this binding registers no observable fields of
    // its own to watch.
    super(component, root, 0);
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable UiModeSwitcherViewModel viewModel);


  @Nullable

  public UiModeSwitcherViewModel getViewModel() {

    return mViewModel;

  }
}
