/*
 * Abstract data binding of the classroom activity layout. The generated subclass passes in the
 * inflated container, which then stays fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of activity_classroom: the host of the classroom screens (assignments, class menu).
 */
public abstract class ActivityClassroomBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView classroomFragmentContainer;

  /**
   * Passes 0 tracked local fields, since the binding declares no variables.
   */
  protected ActivityClassroomBinding(Object component, View root, FragmentContainerView classroomFragmentContainer) {
    super(component, root, 0);
    this.classroomFragmentContainer = classroomFragmentContainer;
  }
}
