/*
 * Declares the abstract binding for a sheet with a label and a button. It holds the views found at
 * inflation and a bindable args value. The concrete subclass implements setArgs, and getArgs
 * returns mArgs as last written, which is null until then.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_lesson_intro (the lesson intro sheet names it so): the lesson's intro label
 * and the button that closes the sheet. Implemented by binding.FragmentLessonIntroBinding.
 */
public abstract class FlashCardModule extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton button;

  @Bindable
  protected String mArgs;

  protected FlashCardModule(Object component, View root, TextView title, MaterialButton button) {
    // The zero means no local observable fields, so nothing in this layout is watched for changes.
    super(component, root, 0);
    this.title = title;
    this.button = button;
  }

  public abstract void setArgs(@Nullable String args);


  @Nullable

  public String getArgs() {

    return mArgs;

  }
}
