/*
 * Binds the open-assignments tag to a ClassroomStatus, with an abstract setter and a getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import classroom.ClassroomStatus;

/**
 * Binding of item_assignment_tag: the badge of a class row with its number of open
 * assignments; hidden when none are open.
 */
public abstract class ItemAssignmentTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  /**
   * The status the tag is built from; it is null until set.
   */
  @Bindable
  protected ClassroomStatus mItem;

  protected ItemAssignmentTagBinding(Object component, View root, TextView tagText) {
    super(component, root, 0);
    this.tagText = tagText;
  }

  /**
   * The generated subclass implements this; null is accepted.
   */
  public abstract void setItem(@Nullable ClassroomStatus item);


  /**
   * Reads back the last status stored.
   */
  @Nullable

  public ClassroomStatus getItem() {

    return mItem;

  }
}
