/*
 * Keeps the settings screen's app bar, toolbar and list in final fields. With no layout variable
 * there is no setter, so the binding only spares view lookups.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_settings: the toolbar in its app bar and the settings list, all driven by
 * SettingsFragment.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentSettingsBinding(Object component, View root, AppBarLayout appbar,
      MaterialToolbar toolbar, RecyclerView recyclerView) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
