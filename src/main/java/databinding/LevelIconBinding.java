/*
 * Holds the row's icon container, lock icon and title as final fields, and the shown lesson in the
 * bindable mItem, typed as a LessonItem of LearnItemModel. getItem returns that field directly, so
 * it is null while unassigned.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.levelcontent.LearnItemModel;

/**
 * Binding of item_lesson: one lesson row of the level content and practice lesson lists. The
 * learn screen animates the icon container of a locked lesson when it is tapped.
 */
public abstract class LevelIconBinding extends ViewDataBinding {
  /**
   * Public and non-null, so the screen can animate the container without looking it up.
   */
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView lessonTitle;

  @Bindable
  protected LearnItemModel.LessonItem mItem;

  protected LevelIconBinding(Object component, View root, FrameLayout iconContainer,
      ImageView lockIcon, TextView lessonTitle) {
    // Zero local fields: this binding registers no observable fields to watch.
    super(component, root, 0);
    this.iconContainer = iconContainer;
    this.lockIcon = lockIcon;
    this.lessonTitle = lessonTitle;
  }

  public abstract void setItem(@Nullable LearnItemModel.LessonItem item);


  @Nullable

  public LearnItemModel.LessonItem getItem() {

    return mItem;

  }
}
