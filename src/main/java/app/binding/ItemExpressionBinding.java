/*
 * Binds an expression row to an ExpressionListItem.Expression through an abstract setter and a
 * getter. The favourite button is exposed so a click listener can be attached from outside.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listitems.ExpressionListItem;

/**
 * Binding of item_expression: one expression row of the expression list. The row's binder handles
 * taps on the favourite button.
 */
public abstract class ItemExpressionBinding extends ViewDataBinding {
  @NonNull
  public final TextView expressionText;

  /**
   * Public, so the row's binder can attach its tap handling here.
   */
  @NonNull
  public final ImageButton favouriteButton;

  /**
   * The expression this row shows; it is null until set.
   */
  @Bindable
  protected ExpressionListItem.Expression mItem;

  protected ItemExpressionBinding(Object component, View root, TextView expressionText,
      ImageButton favouriteButton) {
    super(component, root, 0);
    this.expressionText = expressionText;
    this.favouriteButton = favouriteButton;
  }

  /**
   * The generated subclass implements this; null is accepted.
   */
  public abstract void setItem(@Nullable ExpressionListItem.Expression item);


  /**
   * Returns the field, so the binder can read which expression a tapped row holds.
   */
  @Nullable

  public ExpressionListItem.Expression getItem() {

    return mItem;

  }
}
