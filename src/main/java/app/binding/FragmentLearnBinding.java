/*
 * Gathers the learn tab's twenty views as final fields and holds one bindable LearnView view
 * model. Three ticker views show the progress, completed and remaining numbers. The loaded header
 * sits in hudLayout. Its placeholder, like the tabs' placeholder and the timer, comes from an
 * included layout and is exposed as a nested binding. The view model goes in through setViewModel,
 * and the getter returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;

import app.dashboard.learn.LearnView;

/**
 * Binding of fragment_learn: the learn tab with its level header (language, user level, streak,
 * level progress), section tabs, the level content list, the "continue" button and the learning
 * timer. The header and tabs show shimmer placeholders while the level loads.
 */
public abstract class FragmentLearnBinding extends ViewDataBinding {
  /**
   * TickerView, from the ticker library, animates text changes character by character, so setting
   * a new number makes it roll rather than jump.
   */
  @NonNull
  public final TickerView progressTicker;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout hudLayout;

  @NonNull
  public final HudShimmerBinding hudShimmer;

  @NonNull
  public final FrameLayout tutorialContainer;

  /**
   * A ShapeableImageView, so the layout can clip the language icon to a shape appearance.
   */
  @NonNull
  public final ShapeableImageView targetLanguageIcon;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final RecyclerView levelRecycler;

  @NonNull
  public final View hudDivider;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView progressTotal;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final LinearLayout streakBg;

  @NonNull
  public final TickerView completedTicker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LearnTabsShimmerBinding learnTabsShimmer;

  @NonNull
  public final TimerViewBinding timerView;

  @NonNull
  public final LinearLayout userLevelBg;

  @NonNull
  public final TickerView remainingTicker;

  @Bindable
  protected LearnView mViewModel;

  /**
   * The views are assigned in the order of this signature. Several share a type: three
   * TickerViews, two ConstraintLayouts, two LinearLayouts and several plain Views. A swapped
   * argument would still compile and would wire the wrong view.
   */
  protected FragmentLearnBinding(Object component, View root, TickerView progressTicker,
      View progressBackground, FloatingActionButton fab, ConstraintLayout hudLayout,
      HudShimmerBinding hudShimmer, FrameLayout tutorialContainer,
      ShapeableImageView targetLanguageIcon, View loadingOverlay, RecyclerView levelRecycler,
      View hudDivider, TextView levelTitle, TextView progressTotal,
      ConstraintLayout progressContainer, LinearLayout streakBg, TickerView completedTicker,
      TabLayout tabLayout, LearnTabsShimmerBinding learnTabsShimmer, TimerViewBinding timerView,
      LinearLayout userLevelBg, TickerView remainingTicker) {
    // The base class reserves ten observed local-field slots, so the implementation's observable
    // indices must stay between 0 and 9.
    super(component, root, 10);
    this.progressTicker = progressTicker;
    this.progressBackground = progressBackground;
    this.fab = fab;
    this.hudLayout = hudLayout;
    this.hudShimmer = hudShimmer;
    this.tutorialContainer = tutorialContainer;
    this.targetLanguageIcon = targetLanguageIcon;
    this.loadingOverlay = loadingOverlay;
    this.levelRecycler = levelRecycler;
    this.hudDivider = hudDivider;
    this.levelTitle = levelTitle;
    this.progressTotal = progressTotal;
    this.progressContainer = progressContainer;
    this.streakBg = streakBg;
    this.completedTicker = completedTicker;
    this.tabLayout = tabLayout;
    this.learnTabsShimmer = learnTabsShimmer;
    this.timerView = timerView;
    this.userLevelBg = userLevelBg;
    this.remainingTicker = remainingTicker;
  }

  public abstract void setViewModel(@Nullable LearnView viewModel);


  /**
   * Null until a subclass stores a view model.
   */
  @Nullable

  public LearnView getViewModel() {

    return mViewModel;

  }
}
