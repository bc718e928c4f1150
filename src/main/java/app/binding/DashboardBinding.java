/*
 * Carries the dashboard's fragment host and bottom navigation as final fields, plus one bindable
 * DashboardViewModel. The view model goes in through the abstract setter and comes back unchanged
 * from the getter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import feature.dashboard.DashboardViewModel;

/**
 * Binding of activity_dashboard: the tab host (Learn, Practice and, for classroom members,
 * Classroom with a badge of open assignments) above the bottom navigation.
 */
public abstract class DashboardBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @Bindable
  protected DashboardViewModel mViewModel;

  protected DashboardBinding(Object component, View root, FragmentContainerView fragmentContainer,
      BottomNavigationView bottomNav) {
    // The base class reserves two observed local-field slots from this count, at indices 0 and 1.
    super(component, root, 2);
    this.fragmentContainer = fragmentContainer;
    this.bottomNav = bottomNav;
  }

  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  /**
   * Returns the stored field, which is null before any view model is set.
   */
  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }
}
