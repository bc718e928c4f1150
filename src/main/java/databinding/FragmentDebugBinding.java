/*
 * Keeps the debug home screen's views in final fields, each handed in at construction, with
 * DebugHomeViewModel as the one layout variable. Six TextViews carry the id, invitation code,
 * consents, target language and level. Eight buttons carry the copies, the debug lessons, the shop
 * and other debug actions.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import debug.home.DebugHomeViewModel;

/**
 * Binding of fragment_debug: the user facts DebugHomeFragment writes itself, and one button per
 * debug action of the DebugHomeViewModel. The copy button is wired by the fragment.
 */
public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView invitationCodeText;

  @NonNull
  public final TextView marketingConsentText;

  @NonNull
  public final TextView analyticalConsentText;

  @NonNull
  public final TextView targetLanguageText;

  @NonNull
  public final TextView userLevelText;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button copyVersionButton;

  @NonNull
  public final Button debugLessonsButton;

  @NonNull
  public final Button oldDateLessonButton;

  @NonNull
  public final Button invalidLessonButton;

  @NonNull
  public final Button shopButton;

  @NonNull
  public final Button branoLorButton;

  @NonNull
  public final Button placeholderButton;

  @Bindable
  protected DebugHomeViewModel mViewModel;

  /**
   * Six TextViews and eight Buttons arrive as same-typed runs, so an order mistake would still
   * compile, yet it would show a fact in the wrong place or wire a button to the wrong action.
   */
  protected FragmentDebugBinding(Object component, View root, TextView idText,
      TextView invitationCodeText, TextView marketingConsentText, TextView analyticalConsentText,
      TextView targetLanguageText, TextView userLevelText, Button copyButton,
      Button copyVersionButton, Button debugLessonsButton, Button oldDateLessonButton,
      Button invalidLessonButton, Button shopButton, Button branoLorButton,
      Button placeholderButton) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
    this.idText = idText;
    this.invitationCodeText = invitationCodeText;
    this.marketingConsentText = marketingConsentText;
    this.analyticalConsentText = analyticalConsentText;
    this.targetLanguageText = targetLanguageText;
    this.userLevelText = userLevelText;
    this.copyButton = copyButton;
    this.copyVersionButton = copyVersionButton;
    this.debugLessonsButton = debugLessonsButton;
    this.oldDateLessonButton = oldDateLessonButton;
    this.invalidLessonButton = invalidLessonButton;
    this.shopButton = shopButton;
    this.branoLorButton = branoLorButton;
    this.placeholderButton = placeholderButton;
  }

  public abstract void setViewModel(@Nullable DebugHomeViewModel viewModel);

  @Nullable
  public DebugHomeViewModel getViewModel() {
    // Null until setViewModel has stored one; the view fields work without it.
    return mViewModel;
  }
}
