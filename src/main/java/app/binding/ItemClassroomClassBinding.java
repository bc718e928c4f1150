/*
 * Holds the views of a class list row, including the included assignment tag as a nested binding,
 * and declares a @Bindable ClassroomClassListItem.ClassroomItem.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of item_classroom_class: a class of the class list with its language, name, teacher
 * and the badge of open assignments.
 */
public abstract class ItemClassroomClassBinding extends ViewDataBinding {
  /**
   * A child binding for the included tag layout; that binding has its own ClassroomStatus item to
   * set.
   */
  @NonNull
  public final ItemAssignmentTagBinding assignmentTag;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @Bindable
  protected ClassroomClassListItem.ClassroomItem mItem;

  protected ItemClassroomClassBinding(Object component, View root,
      ItemAssignmentTagBinding assignmentTag, ShapeableImageView icon, MaterialTextView title,
      MaterialTextView subtitle) {
    // One observable slot is reserved for the generated subclass.
    super(component, root, 1);
    this.assignmentTag = assignmentTag;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }
}
