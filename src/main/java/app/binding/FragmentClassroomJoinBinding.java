/*
 * Gathers the join form's views as final fields. Two parts come from included layouts: a typed
 * InputFieldBinding for the code field, and a LoadingButtonBinding for the join button. The
 * prefilled info is kept only as a generic ViewBinding. There are no bindable variables, so the
 * screen drives every view itself.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import binding.InputFieldBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_classroom_join: the class code field, or the class a link named in the
 * prefilled info; the name field, and the terms shown when the class asks for them; the join
 * button.
 */
public abstract class FragmentClassroomJoinBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final InputFieldBinding classCodeInput;

  /**
   * Typed only as ViewBinding, so only its root view can be reached here; its inner views need a
   * cast to the concrete binding type.
   */
  @NonNull
  public final ViewBinding prefilledInfo;

  @NonNull
  public final TextView classDescription;

  /**
   * Kept apart from nameInput because the TextInputLayout holds the hint and error display, while
   * the TextInputEditText holds the typed text.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final View termsGroup;

  @NonNull
  public final CheckBox termsCheckbox;

  /**
   * The two checkboxes share a type and follow each other in the constructor, as do the two link
   * TextViews, so their argument order must be kept.
   */
  @NonNull
  public final CheckBox privacyPolicyCheckbox;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final LoadingButtonBinding joinButton;

  protected FragmentClassroomJoinBinding(Object component, View root, MaterialToolbar toolbar, InputFieldBinding classCodeInput, ViewBinding prefilledInfo, TextView classDescription, TextInputLayout nameLayout, TextInputEditText nameInput, View termsGroup, CheckBox termsCheckbox, CheckBox privacyPolicyCheckbox, TextView termsLink, TextView privacyPolicyLink, LoadingButtonBinding joinButton) {
    // The base class reserves one observed local-field slot, although no bindable variable is
    // declared here.
    super(component, root, 1);
    this.toolbar = toolbar;
    this.classCodeInput = classCodeInput;
    this.prefilledInfo = prefilledInfo;
    this.classDescription = classDescription;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.termsGroup = termsGroup;
    this.termsCheckbox = termsCheckbox;
    this.privacyPolicyCheckbox = privacyPolicyCheckbox;
    this.termsLink = termsLink;
    this.privacyPolicyLink = privacyPolicyLink;
    this.joinButton = joinButton;
  }
}
