/*
 * Holds the views of the post-lesson summary, with the user info header as a nested binding. It
 * takes two inputs: a UserProgressSummaryViewModel and a boxed success flag. The view model has a
 * getter; the flag has only a setter, whose name differs from the field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belriria.student.custom_view.button.CustomButton;
import dashboard.userprogress.UserProgressSummaryViewModel;

/**
 * Binding of fragment_user_progress_summary, the summary after a lesson: collected XP, points and
 * level progress in the user info header, the practised skills, the learned expressions and the
 * continue button. Implemented by app.binding.DrariNexBinding.
 */
public abstract class FragmentUserProgressSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectedXpText;

  @NonNull
  public final LottieAnimationView confettiAnimationView;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final LinearLayout learnedExpressions;

  @NonNull
  public final ConstraintLayout expressionsContainer;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final RecyclerView skillItemList;

  @NonNull
  public final ConstraintLayout skillsContainer;

  @NonNull
  public final TextView levelUpText;

  /**
   * A child binding for the included user info header; it is reached through this field rather
   * than through a view id.
   */
  @NonNull
  public final UserInfoHeaderBinding userInfoHeader;

  /**
   * Boxed so it can be null before a value arrives. It is written through setSuccessful, not a
   * setter named after the field.
   */
  @Bindable
  protected Boolean mIsSuccessful;

  @Bindable
  protected UserProgressSummaryViewModel mViewModel;

  protected FragmentUserProgressSummaryBinding(Object component, View root,
      TextView collectedXpText, LottieAnimationView confettiAnimationView, TextView pointsText,
      LinearLayout learnedExpressions, ConstraintLayout expressionsContainer,
      CustomButton continueButton, RecyclerView skillItemList, ConstraintLayout skillsContainer,
      TextView levelUpText, UserInfoHeaderBinding userInfoHeader) {
    // Five observable slots are reserved for what the generated subclass watches in the summary.
    super(component, root, 5);
    this.collectedXpText = collectedXpText;
    this.confettiAnimationView = confettiAnimationView;
    this.pointsText = pointsText;
    this.learnedExpressions = learnedExpressions;
    this.expressionsContainer = expressionsContainer;
    this.continueButton = continueButton;
    this.skillItemList = skillItemList;
    this.skillsContainer = skillsContainer;
    this.levelUpText = levelUpText;
    this.userInfoHeader = userInfoHeader;
  }

  /**
   * The only way in for the success flag, since there is no matching getter.
   */
  public abstract void setSuccessful(@Nullable Boolean successful);

  /**
   * The generated subclass implements this; it accepts null.
   */
  public abstract void setViewModel(@Nullable UserProgressSummaryViewModel viewModel);


  /**
   * Returns the stored model, or null if none was set.
   */
  @Nullable

  public UserProgressSummaryViewModel getViewModel() {

    return mViewModel;

  }
}
