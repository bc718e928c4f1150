/*
 * Abstract data binding of a bot image message. It exposes the two included shimmer image bindings
 * so their images can be set through them rather than looked up by id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import databinding.ShimmerImageBinding;

/**
 * Binding of item_chatbot_message_image: an image sent by the chatbot, with the bot's avatar
 * beside it. Both images are loaded by the chatbot's view holder factory.
 */
public abstract class BotImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerImageBinding avatar;

  @NonNull
  public final ShimmerImageBinding imageWithShimmer;

  protected BotImageMessageBinding(Object component, View root, ShimmerImageBinding avatar,
      ShimmerImageBinding imageWithShimmer) {
    // Passes 2 as the number of local fields ViewDataBinding tracks.
    super(component, root, 2);
    this.avatar = avatar;
    this.imageWithShimmer = imageWithShimmer;
  }
}
