/*
 * Binds a profile row to a single Resource of any type, read back by the getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import common.Resource;

/**
 * Binding of item_selectable: a profile row showing one loaded value, hidden until the value is
 * there.
 */
public abstract class ItemSelectableBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueText;

  /**
   * A wildcard type, so a Resource of any content type can be bound to the same row.
   */
  @Bindable
  protected Resource<?> mValue;

  protected ItemSelectableBinding(Object component, View root, TextView valueText) {
    super(component, root, 0);
    this.valueText = valueText;
  }

  /**
   * Implemented by the generated subclass; null is accepted.
   */
  public abstract void setValue(@Nullable Resource<?> value);


  /**
   * Returns the stored Resource, or null before any value is set.
   */
  @Nullable

  public Resource<?> getValue() {

    return mValue;

  }
}
