/*
 * Puts together three included layouts, each exposed as its own nested binding. The card's state
 * is one bindable FlashCardModel, given through setFlashCardState and returned unchanged by its
 * getter.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.flashcard.FlashCardModel;
import databinding.ShimmerImageBinding;

/**
 * Binding of flash_card: an expression card with its picture, its text with the favourite
 * button, and an audio player. Included by the flash card page, the image descriptor and the
 * pronunciation exercise, which hand it the card model.
 */
public abstract class FlashCardBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerImageBinding imageWithShimmer;

  /**
   * This is the same binding type the expression screen uses on its own, so its vm variable is set
   * on this nested binding, not on the card.
   */
  @NonNull
  public final ExpressionFavouriteViewBinding expressionView;

  @NonNull
  public final AudioPlayerViewBinding audioPlayer;

  @Bindable
  protected FlashCardModel mFlashCardState;

  protected FlashCardBinding(Object component, View root, ShimmerImageBinding imageWithShimmer, ExpressionFavouriteViewBinding expressionView, AudioPlayerViewBinding audioPlayer) {
    // A count of 0 reserves no observed local-field slots in the base class.
    super(component, root, 0);
    this.imageWithShimmer = imageWithShimmer;
    this.expressionView = expressionView;
    this.audioPlayer = audioPlayer;
  }

  public abstract void setFlashCardState(@Nullable FlashCardModel flashCardState);


  /**
   * Null until a subclass stores a card model.
   */
  @Nullable

  public FlashCardModel getFlashCardState() {

    return mFlashCardState;

  }
}
