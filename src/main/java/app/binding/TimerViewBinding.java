/*
 * Shows the learning timer from three separate UI states (timer, HUD and learn tabs) plus a
 * loading flag and a click callback. Every setter is abstract; each getter only returns its stored
 * field, null until set. The timer text and progress bar are the only views exposed.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.learning.timer.HudUiState;
import app.learning.timer.LearnTabsUiState;
import app.learning.timer.TimerUiState;
import kotlin.jvm.functions.Function0;

/**
 * Binding of timer_view: the learning time left (or the time until it refills) of a free user.
 * Included by the learn tab, the lesson and the expression list; tapping it runs onTimerClicked.
 */
public abstract class TimerViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView timerText;

  @NonNull
  public final ProgressBar timerProgress;

  @Bindable
  protected TimerUiState mTimerUiState;

  @Bindable
  protected HudUiState mHudUiState;

  @Bindable
  protected LearnTabsUiState mLearnTabsUiState;

  /**
   * Typed Function0<?> rather than Function0<Unit>, so any no-argument Kotlin lambda fits whatever
   * it returns; the result is not read here.
   */
  @Bindable
  protected Function0<?> mOnTimerClicked;

  /**
   * Boxed, so null rather than false until setLoading runs.
   */
  @Bindable
  protected Boolean mLoading;

  protected TimerViewBinding(Object component, View root, TextView timerText,
      ProgressBar timerProgress) {
    // Zero observable values; all five variables come in through setters.
    super(component, root, 0);
    this.timerText = timerText;
    this.timerProgress = timerProgress;
  }

  public abstract void setTimerUiState(@Nullable TimerUiState timerUiState);


  @Nullable

  public TimerUiState getTimerUiState() {

    return mTimerUiState;

  }

  public abstract void setHudUiState(@Nullable HudUiState hudUiState);


  @Nullable

  public HudUiState getHudUiState() {

    return mHudUiState;

  }

  public abstract void setLearnTabsUiState(@Nullable LearnTabsUiState learnTabsUiState);


  @Nullable

  public LearnTabsUiState getLearnTabsUiState() {

    return mLearnTabsUiState;

  }

  public abstract void setOnTimerClicked(@Nullable Function0<?> onTimerClicked);


  @Nullable

  public Function0<?> getOnTimerClicked() {

    return mOnTimerClicked;

  }

  public abstract void setLoading(@Nullable Boolean loading);


  @Nullable

  public Boolean getLoading() {

    return mLoading;

  }
}
