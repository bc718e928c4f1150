/*
 * Declares the typed fields and the view model variable that the expression layout's binding
 * implementation fills. The favourite view and the audio player are included bindings, and the
 * view model is read back through getVm.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.AudioPlayerViewBinding;
import app.binding.ExpressionFavouriteViewBinding;
import app.expression.item.ExpressionItemViewModel;

/**
 * Binding of fragment_expression: one expression with its favourite star above the player of its
 * audio. The screen hands its view model to both parts itself.
 */
public abstract class FragmentExpressionBinding extends ViewDataBinding {
  @NonNull
  public final ExpressionFavouriteViewBinding contentLayout;

  @NonNull
  public final AudioPlayerViewBinding actionsLayout;

  /**
   * Stored only by the implementing binding's setVm and stays null until that runs.
   */
  @Bindable
  protected ExpressionItemViewModel mVm;

  protected FragmentExpressionBinding(Object component, View root,
      ExpressionFavouriteViewBinding contentLayout, AudioPlayerViewBinding actionsLayout) {
    // 2 is the number of observable fields that the implementing binding may track for this
    // layout.
    super(component, root, 2);
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
  }

  public abstract void setVm(@Nullable ExpressionItemViewModel vm);


  @Nullable

  public ExpressionItemViewModel getVm() {

    return mVm;

  }
}
