/*
 * Declares the abstract lesson content header binding; a subclass passes the header TextView
 * through the protected constructor and the class exposes it.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_lesson_content_header, a header in the lesson content list. Implemented by
 * binding.TrueOrFalsePictureModule, the name the binder mapper gives it.
 */
public abstract class ItemLessonContentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  protected ItemLessonContentHeaderBinding(Object component, View root, TextView headerText) {
    // The 0 is the count of observed fields, so this binding watches none.
    super(component, root, 0);
    this.headerText = headerText;
  }
}
