/*
 * Binds one pair of the match-the-pairs exercise to a row: the fixed word's text, the tappable
 * frame and the paired word's text. The pair is the one bindable variable, with an abstract setter
 * and a getter that returns mPair.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.learning.matchthepairs.MatchThePairsItem;

/**
 * Binding of match_the_pairs_item: a fixed word and, beside it, the tappable slot holding the word
 * paired with it.
 */
public abstract class MatchThePairsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView fixItemText;

  /**
   * The slot frame that wraps pairedItemText.
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView pairedItemText;

  /**
   * Null until setPair runs.
   */
  @Bindable
  protected MatchThePairsItem mPair;

  protected MatchThePairsItemBinding(Object component, View root, TextView fixItemText, FrameLayout item, TextView pairedItemText) {
    super(component, root, 0);
    this.fixItemText = fixItemText;
    this.item = item;
    this.pairedItemText = pairedItemText;
  }

  public abstract void setPair(@Nullable MatchThePairsItem pair);


  @Nullable

  public MatchThePairsItem getPair() {

    return mPair;

  }
}
