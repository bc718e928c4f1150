/*
 * Collects the profile screen's views in two ways. Most are handed to the constructor, several of
 * them as nested bindings of included layouts. The level, info and stats groups are found by id
 * from the root and wrapped in small holder classes. ProfileViewModel is the only layout variable.
 * Each holder searches inside its own group's view, which lets the three stats groups reuse the
 * same child ids. Every lookup runs once, during construction.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.DropdownNotificationHudBinding;
import app.binding.ItemLearningProgressBinding;
import app.binding.ItemSelectableBinding;
import app.binding.ItemSupportBinding;
import app.binding.UserInfoHeaderBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.robinhood.ticker.TickerView;
import com.airbnb.lottie.LottieAnimationView;
import com.application.xeropan.R;
import profile.ProfileViewModel;

/**
 * Binding of fragment_profile: the profile header (name, collected XP, level), the stat rows, the
 * certificates and leaderboard rows and the leave-review button, all fed by the ProfileViewModel.
 * Implemented by app.binding.ProfileScreenBinding.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ItemLearningProgressBinding statsHeader;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ItemSupportBinding certificatesItem;

  /**
   * A TickerView animates from the old digits to the new ones when its text changes.
   */
  @NonNull
  public final TickerView collectedXpTicker;

  /**
   * ItemSelectableBinding and ItemSupportBinding rows are nested bindings, so a row's own views
   * are reached through its fields.
   */
  @NonNull
  public final ItemSelectableBinding progressItem;

  @NonNull
  public final ItemSelectableBinding leaveReviewTitleItem;

  @NonNull
  public final View headerGradientBg;

  @NonNull
  public final ItemSupportBinding leaderboardItem;

  @NonNull
  public final ConstraintLayout leaveReviewButton;

  @NonNull
  public final TextView currentLevelHeader;

  @NonNull
  public final DropdownNotificationHudBinding dropdownNotificationHud;

  @NonNull
  public final ConstraintLayout languageHeaderText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ItemLearningProgressBinding starsItem;

  @NonNull
  public final ItemLearningProgressBinding streakItem;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final UserInfoHeaderBinding userInfoHeader;

  @NonNull
  public final TextView fullNameText;

  /** The level bar, the info buttons and the period stats, which the layout holds without bindings. */
  @NonNull
  public final LevelViews level;

  /**
   * InfoViews keeps only its group's root, so any child view has to be looked up from it.
   */
  @NonNull
  public final InfoViews levelInfo;

  @NonNull
  public final InfoViews settingsInfo;

  @NonNull
  public final StatsViews weeklyStats;

  @NonNull
  public final StatsViews monthlyStats;

  @NonNull
  public final StatsViews totalStats;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Several arguments share a type, such as statsHeader, starsItem and streakItem, so a misordered
   * call still compiles and binds rows to the wrong fields.
   */
  protected FragmentProfileBinding(Object component, View root,
      ItemLearningProgressBinding statsHeader, AppBarLayout appbarLayout,
      ItemSupportBinding certificatesItem, TickerView collectedXpTicker,
      ItemSelectableBinding progressItem, ItemSelectableBinding leaveReviewTitleItem,
      View headerGradientBg, ItemSupportBinding leaderboardItem, ConstraintLayout leaveReviewButton,
      TextView currentLevelHeader, DropdownNotificationHudBinding dropdownNotificationHud,
      ConstraintLayout languageHeaderText, NestedScrollView scrollContainer,
      ItemLearningProgressBinding starsItem, ItemLearningProgressBinding streakItem,
      MaterialToolbar toolbar, UserInfoHeaderBinding userInfoHeader, TextView fullNameText) {
    // Eighteen observable values can be tracked for layout expressions.
    super(component, root, 18);
    this.statsHeader = statsHeader;
    this.appbarLayout = appbarLayout;
    this.certificatesItem = certificatesItem;
    this.collectedXpTicker = collectedXpTicker;
    this.progressItem = progressItem;
    this.leaveReviewTitleItem = leaveReviewTitleItem;
    this.headerGradientBg = headerGradientBg;
    this.leaderboardItem = leaderboardItem;
    this.leaveReviewButton = leaveReviewButton;
    this.currentLevelHeader = currentLevelHeader;
    this.dropdownNotificationHud = dropdownNotificationHud;
    this.languageHeaderText = languageHeaderText;
    this.scrollContainer = scrollContainer;
    this.starsItem = starsItem;
    this.streakItem = streakItem;
    this.toolbar = toolbar;
    this.userInfoHeader = userInfoHeader;
    this.fullNameText = fullNameText;
    // findViewById returns null for an id the layout lacks. LevelViews and StatsViews then throw a
    // NullPointerException on their own lookups, while InfoViews just keeps the null.
    this.level = new LevelViews(root.findViewById(R.id.level));
    this.levelInfo = new InfoViews(root.findViewById(R.id.level_info));
    this.settingsInfo = new InfoViews(root.findViewById(R.id.settings_info));
    this.weeklyStats = new StatsViews(root.findViewById(R.id.weekly_stats));
    this.monthlyStats = new StatsViews(root.findViewById(R.id.monthly_stats));
    this.totalStats = new StatsViews(root.findViewById(R.id.total_stats));
  }

  /**
   * Wraps the level group's root and the Lottie progress animation found within it.
   */
  public static final class LevelViews {
    public final View root;
    public final LottieAnimationView levelProgress;

    /**
     * Package-private, like the other holders' constructors, so only classes in the databinding
     * package can build them.
     */
    LevelViews(View root) {
      this.root = root;
      this.levelProgress = root.findViewById(R.id.level_progress);
    }
  }

  public static final class InfoViews {
    public final View root;

    InfoViews(View root) {
      this.root = root;
    }
  }

  /** A period's stats: this period's, the one before and the change. */
  public static final class StatsViews {
    /**
     * These are looked up by the same ids in every group; the root passed in decides which group's
     * tickers they are.
     */
    public final TickerView current;
    public final TickerView previous;
    public final TickerView change;

    /**
     * Unlike the other holders, this one does not keep the group's root.
     */
    StatsViews(View root) {
      this.current = root.findViewById(R.id.stats_current);
      this.previous = root.findViewById(R.id.stats_previous);
      this.change = root.findViewById(R.id.stats_change);
    }
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }
}
