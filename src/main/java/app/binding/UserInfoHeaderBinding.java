/*
 * Binds the level header's four views to five variables: the current level, the level before it in
 * two forms, the badge flag and the success flag. Setters are abstract and getters return the
 * stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of user_info_header: the user level, the level before it (previousLevel on the profile,
 * oldLevel after a lesson), a new-level badge, and a check mark for a successful lesson.
 */
public abstract class UserInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView previousLevelText;

  @NonNull
  public final TextView levelBadge;

  /**
   * A primitive int, so getLevel returns 0 until setLevel runs, not null.
   */
  @Bindable
  protected int mLevel;

  @Bindable
  protected int mPreviousLevel;

  /**
   * Boxed Integer, unlike mPreviousLevel: it stays null until set, whereas mPreviousLevel reads 0,
   * so a check for no earlier level differs between the two.
   */
  @Bindable
  protected Integer mOldLevel;

  /**
   * Both flags are boxed and start as null rather than false.
   */
  @Bindable
  protected Boolean mLevelBadgeVisible;

  @Bindable
  protected Boolean mSuccessfulState;

  protected UserInfoHeaderBinding(Object component, View root, ImageView successIcon,
      TextView levelText, TextView previousLevelText, TextView levelBadge) {
    // Zero observable values; the header is driven only through its setters.
    super(component, root, 0);
    this.successIcon = successIcon;
    this.levelText = levelText;
    this.previousLevelText = previousLevelText;
    this.levelBadge = levelBadge;
  }

  public abstract void setLevel(int level);


  @Nullable

  public int getLevel() {

    return mLevel;

  }

  public abstract void setPreviousLevel(int previousLevel);


  @Nullable

  public int getPreviousLevel() {

    return mPreviousLevel;

  }

  public abstract void setOldLevel(@Nullable Integer oldLevel);


  @Nullable

  public Integer getOldLevel() {

    return mOldLevel;

  }

  public abstract void setLevelBadgeVisible(@Nullable Boolean levelBadgeVisible);


  @Nullable

  public Boolean getLevelBadgeVisible() {

    return mLevelBadgeVisible;

  }

  public abstract void setSuccessfulState(@Nullable Boolean successfulState);


  @Nullable

  public Boolean getSuccessfulState() {

    return mSuccessfulState;

  }
}
