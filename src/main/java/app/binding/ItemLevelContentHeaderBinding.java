/*
 * Binds a topic header row to a LearnItemModel.ContentHeaderItem through an abstract setter and a
 * getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.levelcontent.LearnItemModel;

/**
 * Binding of item_level_content_header: the title and description of a topic of the level.
 */
public abstract class ItemLevelContentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerDescription;

  /**
   * The header item shown; it is null until set.
   */
  @Bindable
  protected LearnItemModel.ContentHeaderItem mItem;

  protected ItemLevelContentHeaderBinding(Object component, View root, TextView headerTitle, TextView headerDescription) {
    // Zero observable slots, so the row changes only when a new item is set.
    super(component, root, 0);
    this.headerTitle = headerTitle;
    this.headerDescription = headerDescription;
  }

  /**
   * The generated subclass implements this; null is accepted.
   */
  public abstract void setItem(@Nullable LearnItemModel.ContentHeaderItem item);


  /**
   * Returns the stored item without checking it.
   */
  @Nullable

  public LearnItemModel.ContentHeaderItem getItem() {

    return mItem;

  }
}
