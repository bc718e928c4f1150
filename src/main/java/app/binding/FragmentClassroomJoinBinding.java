package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_classroom_join: the class code field, the description of the class
 * found, the name field and terms shown when the class asks for them, and the join button.
 */
public abstract class FragmentClassroomJoinBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout classCodeLayout;

  @NonNull
  public final TextInputEditText classCodeInput;

  @NonNull
  public final TextView classDescription;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final LoadingButtonBinding joinButton;

  protected FragmentClassroomJoinBinding(Object component, View root, MaterialToolbar toolbar, TextInputLayout classCodeLayout, TextInputEditText classCodeInput, TextView classDescription, TextInputLayout nameLayout, TextInputEditText nameInput, TextView termsText, LoadingButtonBinding joinButton) {
    super(component, root, 1);
    this.toolbar = toolbar;
    this.classCodeLayout = classCodeLayout;
    this.classCodeInput = classCodeInput;
    this.classDescription = classDescription;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.termsText = termsText;
    this.joinButton = joinButton;
  }
}
