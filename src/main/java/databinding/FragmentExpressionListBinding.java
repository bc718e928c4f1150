/*
 * Keeps the expression list screen's views, with the loading button and the timer banner as nested
 * bindings of included layouts. Its layout variable is ExpressionListViewModel, the same view
 * model type as in ActivityExpressionListBinding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.LoadingButtonBinding;
import app.binding.TimerViewBinding;
import expressionlist.ExpressionListViewModel;

/**
 * Binding of fragment_expression_list: the expressions of one list type under a toolbar titled by
 * the type, the learning timer banner, and the button that starts a lesson with them.
 */
public abstract class FragmentExpressionListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A binding rather than a view, so the button's parts are reached through its fields.
   */
  @NonNull
  public final LoadingButtonBinding loadingButton;

  @NonNull
  public final RecyclerView expressionItems;

  @NonNull
  public final TimerViewBinding timer;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected ExpressionListViewModel mViewModel;

  protected FragmentExpressionListBinding(Object component, View root, AppBarLayout appbar,
      ConstraintLayout contentLayout, LoadingButtonBinding loadingButton,
      RecyclerView expressionItems, TimerViewBinding timer, MaterialToolbar toolbar) {
    // Seven observable values can be tracked for the layout's expressions, so changes in them
    // update the bound views.
    super(component, root, 7);
    this.appbar = appbar;
    this.contentLayout = contentLayout;
    this.loadingButton = loadingButton;
    this.expressionItems = expressionItems;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ExpressionListViewModel viewModel);


  @Nullable

  public ExpressionListViewModel getViewModel() {

    // Null until a view model has been stored.
    return mViewModel;

  }
}
