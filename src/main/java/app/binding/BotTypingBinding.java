/*
 * Passes on the single animation view of the typing row as a final field. There are no bindable
 * variables, and a count of 0 gives the base class no observed fields to track.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of item_chatbot_typing: the animated dots shown while the chatbot writes its answer.
 */
public abstract class BotTypingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView typingAnimation;

  protected BotTypingBinding(Object component, View root, LottieAnimationView typingAnimation) {
    super(component, root, 0);
    this.typingAnimation = typingAnimation;
  }
}
