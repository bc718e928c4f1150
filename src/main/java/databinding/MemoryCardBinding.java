/*
 * Has no bindable variables, so the code filling a card writes cardText and the included image
 * binding directly.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_memory_card: a memory card showing a picture or a word; the card factory fills it.
 */
public abstract class MemoryCardBinding extends ViewDataBinding {
  /**
   * The included shimmer layout comes as its own binding, reached through this field for the image
   * and its placeholder.
   */
  @NonNull
  public final ShimmerImageBinding imageWithShimmer;

  @NonNull
  public final TextView cardText;

  protected MemoryCardBinding(Object component, View root, ShimmerImageBinding imageWithShimmer, TextView cardText) {
    super(component, root, 0);
    this.imageWithShimmer = imageWithShimmer;
    this.cardText = cardText;
  }
}
