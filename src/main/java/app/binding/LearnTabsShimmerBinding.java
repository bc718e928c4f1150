/*
 * Carries one bindable flag, loading, for the placeholder tabs; the setter is abstract and the
 * getter returns mLoading as stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of learn_tabs_shimmer: a shimmering placeholder of the learn tab's section tabs while the level loads. Included by fragment_learn.
 */
public abstract class LearnTabsShimmerBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it stays null, not false, until setLoading is called.
   */
  @Bindable
  protected Boolean mLoading;

  protected LearnTabsShimmerBinding(Object component, View root) {
    super(component, root, 0);
  }

  public abstract void setLoading(@Nullable Boolean loading);


  @Nullable

  public Boolean getLoading() {

    return mLoading;

  }
}
