/*
 * Exposes the confirmation's two texts, a plain cancel button and a yes button built from the
 * included loading-button layout. There are no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_classroom_leave: asks the student to confirm leaving a class; the yes
 * button shows progress while the leave runs.
 */
public abstract class FragmentClassroomLeaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView leaveTitle;

  @NonNull
  public final TextView leaveDescription;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A nested binding, unlike cancelButton, so the yes button's progress state is reached through
   * its own views.
   */
  @NonNull
  public final LoadingButtonBinding yesButton;

  protected FragmentClassroomLeaveBinding(Object component, View root, TextView leaveTitle, TextView leaveDescription, MaterialButton cancelButton, LoadingButtonBinding yesButton) {
    // The base class reserves one observed local-field slot.
    super(component, root, 1);
    this.leaveTitle = leaveTitle;
    this.leaveDescription = leaveDescription;
    this.cancelButton = cancelButton;
    this.yesButton = yesButton;
  }
}
