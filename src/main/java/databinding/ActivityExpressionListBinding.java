/*
 * Abstract data binding that makes ExpressionListViewModel the layout variable of the expression
 * list activity. setViewModel is left to subclasses, and getViewModel reads mViewModel back.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import expressionlist.ExpressionListViewModel;

/**
 * Binding of activity_expression_list: the navigation host of the expression list screens. The
 * activity sets its navigation graph itself.
 */
public abstract class ActivityExpressionListBinding extends ViewDataBinding {
  @Bindable
  protected ExpressionListViewModel mViewModel;

  protected ActivityExpressionListBinding(Object component, View root) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
  }

  public abstract void setViewModel(@Nullable ExpressionListViewModel viewModel);


  @Nullable

  public ExpressionListViewModel getViewModel() {

    // Null until a view model has been stored.
    return mViewModel;

  }
}
