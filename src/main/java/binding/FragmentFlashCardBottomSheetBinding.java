/*
 * Declares the bottom sheet layout's container view for the implementing binding to fill. It
 * tracks no observable fields and has no variables.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_flash_card_bottom_sheet: a bottom sheet whose container the screen fills with
 * a flash card page.
 */
public abstract class FragmentFlashCardBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flashCardContainer;

  /**
   * 0 observable fields, since the container is only exposed and never bound.
   */
  protected FragmentFlashCardBottomSheetBinding(Object component, View root, FrameLayout flashCardContainer) {
    super(component, root, 0);
    this.flashCardContainer = flashCardContainer;
  }
}
