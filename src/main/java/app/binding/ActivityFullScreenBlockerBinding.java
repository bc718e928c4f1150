/*
 * Abstract data binding of the blocker activity layout. Its only view is the fragment container,
 * set once through the generated subclass's constructor call.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of activity_full_screen_blocker: a screen that blocks the app until the user acts, the
 * host of the blocker's graph.
 */
public abstract class ActivityFullScreenBlockerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fullScreenBlockerFragmentContainer;

  protected ActivityFullScreenBlockerBinding(Object component, View root,
      FragmentContainerView fullScreenBlockerFragmentContainer) {
    // 0 tracked local fields, since this binding declares no variables.
    super(component, root, 0);
    this.fullScreenBlockerFragmentContainer = fullScreenBlockerFragmentContainer;
  }
}
