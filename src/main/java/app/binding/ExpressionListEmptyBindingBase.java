/*
 * Exposes the empty state's title, description and surrounding layout, with one bindable
 * ExpressionListItem.Empty model. Unlike the other bindings here, it declares no setter or getter
 * for its model, so only subclasses reach mModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listitems.ExpressionListItem;

/**
 * Binding of item_expression_empty: the illustration, title and description shown when an
 * expression list has nothing in it, worded for the list's type.
 */
public abstract class ExpressionListEmptyBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView emptyTitle;

  @Bindable
  protected ExpressionListItem.Empty mModel;

  /**
   * The two TextViews come first and third in this signature; swapping them would put the title
   * text in the description view.
   */
  protected ExpressionListEmptyBindingBase(Object component, View root, TextView emptyDescription,
      ConstraintLayout layout, TextView emptyTitle) {
    // No observed local-field slots are reserved.
    super(component, root, 0);
    this.emptyDescription = emptyDescription;
    this.layout = layout;
    this.emptyTitle = emptyTitle;
  }
}
