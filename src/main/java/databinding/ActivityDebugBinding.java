/*
 * Abstract data binding that makes DebugViewModel the debug activity's layout variable.
 * setViewModel is left to subclasses, and getViewModel returns the mViewModel field.
 */
package databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import debug.DebugViewModel;

/**
 * Binding of activity_debug, which only hosts the navigation of the debug screens.
 */
public abstract class ActivityDebugBinding extends ViewDataBinding {
  @Bindable
  protected DebugViewModel mViewModel;

  protected ActivityDebugBinding(Object component, View root) {
    // 0 means the binding tracks no observable values for layout expressions.
    super(component, root, 0);
  }

  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  @Nullable
  public DebugViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }
}
