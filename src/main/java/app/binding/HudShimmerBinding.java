/*
 * Binds the header shimmer to a single boxed loading flag, with a setter and a getter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of hud_shimmer: a shimmering placeholder of the learn tab's header (level, streak and progress) while it loads. Included by fragment_learn.
 */
public abstract class HudShimmerBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null as well as true or false; null is the state before a flag is set.
   */
  @Bindable
  protected Boolean mLoading;

  protected HudShimmerBinding(Object component, View root) {
    super(component, root, 0);
  }

  /**
   * Implemented by the generated subclass, which owns the layout's use of the flag.
   */
  public abstract void setLoading(@Nullable Boolean loading);


  @Nullable

  public Boolean getLoading() {

    return mLoading;

  }
}
