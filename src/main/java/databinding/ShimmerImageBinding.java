/*
 * Has no bindable variables: it only hands out the shimmer container and the image inside it, both
 * non-null and set once in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of image_with_shimmer: an image with a shimmer placeholder that runs until the image has
 * loaded. Included by the chatbot messages, the image descriptor and the memory cards; the screens
 * load the image themselves.
 */
public abstract class ShimmerImageBinding extends ViewDataBinding {
  /**
   * Nothing here starts or stops the shimmer; that is up to the code that loads image.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView image;

  protected ShimmerImageBinding(Object component, View root, ShimmerFrameLayout shimmerLayout,
      ImageView image) {
    super(component, root, 0);
    this.shimmerLayout = shimmerLayout;
    this.image = image;
  }
}
