/*
 * Keeps the practice lessons page's one list in a final field, with PracticeLessonsView as the
 * layout variable.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.practice.lessons.PracticeLessonsView;

/**
 * Binding of fragment_practice_lessons: the grammar or conversation lessons of the chosen level.
 * The screen fills the list itself.
 */
public abstract class FragmentPracticeLessonsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lessonList;

  @Bindable
  protected PracticeLessonsView mViewModel;

  protected FragmentPracticeLessonsBinding(Object component, View root, RecyclerView lessonList) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
    this.lessonList = lessonList;
  }

  public abstract void setViewModel(@Nullable PracticeLessonsView viewModel);


  @Nullable

  public PracticeLessonsView getViewModel() {

    // Null until a view model has been stored.
    return mViewModel;

  }
}
