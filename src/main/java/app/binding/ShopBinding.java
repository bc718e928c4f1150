/*
 * Exposes only the fragment container that hosts the shop navigation graph; there are no bindable
 * variables and the layout tracks zero observable values.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of activity_shop: the host of the shop navigation graph.
 */
public abstract class ShopBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected ShopBinding(Object component, View root, FragmentContainerView fragmentContainer) {
    super(component, root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
