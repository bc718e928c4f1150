/*
 * Pairs the row's title and arrow views with one bindable string, title; setTitle is abstract, and
 * getTitle only reads mTitle, so it reports whatever the implementing class stored there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_support: a tappable profile row with a title and an arrow.
 */
public abstract class ItemSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView supportTitle;

  @NonNull
  public final ImageView supportArrow;

  /**
   * Null until a title is set, so getTitle returns null on a fresh binding.
   */
  @Bindable
  protected String mTitle;

  protected ItemSupportBinding(Object component, View root, TextView supportTitle,
      ImageView supportArrow) {
    super(component, root, 0);
    this.supportTitle = supportTitle;
    this.supportArrow = supportArrow;
  }

  public abstract void setTitle(@Nullable String title);


  @Nullable

  public String getTitle() {

    return mTitle;

  }
}
