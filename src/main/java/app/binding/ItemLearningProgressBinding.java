/*
 * Binds one profile statistic row to three independent inputs: the statistic type, a boxed loading
 * flag and the LearningStats. Each has its own abstract setter and a getter that reads back its
 * field, so the inputs can be set in any order and each stays null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import profile.ProfileStatType;
import stats.LearningStats;

/**
 * Binding of item_learning_progress: one learning statistic of the profile (time spent, stars or
 * streak), with a spinner while the statistics load.
 */
public abstract class ItemLearningProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView statTitle;

  @NonNull
  public final TextView statValue;

  @NonNull
  public final ProgressBar statLoading;

  /**
   * Chooses which statistic the row shows; it is null until set.
   */
  @Bindable
  protected ProfileStatType mType;

  /**
   * Boxed, so null means the flag was never set, separately from true or false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * The statistics the value is taken from; they can arrive after the type and the loading flag.
   */
  @Bindable
  protected LearningStats mStats;

  protected ItemLearningProgressBinding(Object component, View root, TextView statTitle,
      TextView statValue, ProgressBar statLoading) {
    // No observable slots; every change reaches the row through the three setters.
    super(component, root, 0);
    this.statTitle = statTitle;
    this.statValue = statValue;
    this.statLoading = statLoading;
  }

  /**
   * Implemented by the generated subclass, like the other setters here.
   */
  public abstract void setType(@Nullable ProfileStatType type);


  @Nullable

  public ProfileStatType getType() {

    return mType;

  }

  /**
   * Setting this lets the row switch between its spinner and its value.
   */
  public abstract void setLoading(@Nullable Boolean loading);


  @Nullable

  public Boolean getLoading() {

    return mLoading;

  }

  /**
   * Accepts null, for example while the statistics are still loading.
   */
  public abstract void setStats(@Nullable LearningStats stats);


  @Nullable

  public LearningStats getStats() {

    return mStats;

  }
}
