/*
 * Holds the expression text view and the favourite button, and one bindable ExpressionViewModel
 * under the short name vm. It is set through setVm and read back by getVm.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.expression.viewmodel.ExpressionViewModel;

/**
 * Binding of expression_favourite_view: the expression's text with a star that marks it as a
 * favourite. The content part of the expression screen.
 */
public abstract class ExpressionFavouriteViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView expressionText;

  @NonNull
  public final ImageButton favouriteButton;

  @Bindable
  protected ExpressionViewModel mVm;

  protected ExpressionFavouriteViewBinding(Object component, View root, TextView expressionText,
      ImageButton favouriteButton) {
    // The base class reserves two observed local-field slots from this count.
    super(component, root, 2);
    this.expressionText = expressionText;
    this.favouriteButton = favouriteButton;
  }

  public abstract void setVm(@Nullable ExpressionViewModel vm);


  /**
   * Returns the stored field, which stays null until a subclass stores a view model.
   */
  @Nullable

  public ExpressionViewModel getVm() {

    return mVm;

  }
}
