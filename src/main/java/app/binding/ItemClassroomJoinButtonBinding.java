/*
 * Exposes the single join button of the class list's first row. It has no bound variables.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_classroom_join_button: the "Join a class" row at the top of the class list.
 */
public abstract class ItemClassroomJoinButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton joinClassButton;

  protected ItemClassroomJoinButtonBinding(Object component, View root, MaterialButton joinClassButton) {
    // Zero observable slots; the click handler is attached to the field directly.
    super(component, root, 0);
    this.joinClassButton = joinClassButton;
  }
}
