/*
 * Exposes the description text and three goal-frame images as separate fields rather than a list,
 * so the code deciding which frames show addresses each by number. The reached-goal item is the
 * one bindable variable; setItem is abstract and getItem returns mItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatbot.ReachedGoalItem;

/**
 * Binding of item_chatbot_reached_goal: up to three goal frames and the description of the goal
 * just reached. The view holder factory decides which frames show.
 */
public abstract class ReachedGoalBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Frames are numbered from 1; goalFrame1 through goalFrame3 are all marked non-null, even when
   * hidden.
   */
  @NonNull
  public final ImageView goalFrame1;

  @NonNull
  public final ImageView goalFrame2;

  @NonNull
  public final ImageView goalFrame3;

  @Bindable
  protected ReachedGoalItem mItem;

  protected ReachedGoalBinding(Object component, View root, TextView description,
      ImageView goalFrame1, ImageView goalFrame2, ImageView goalFrame3) {
    super(component, root, 0);
    this.description = description;
    this.goalFrame1 = goalFrame1;
    this.goalFrame2 = goalFrame2;
    this.goalFrame3 = goalFrame3;
  }

  public abstract void setItem(@Nullable ReachedGoalItem item);


  @Nullable

  public ReachedGoalItem getItem() {

    return mItem;

  }
}
