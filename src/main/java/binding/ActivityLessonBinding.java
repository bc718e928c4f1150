/*
 * Abstract binding for the lesson screen: it exposes the layout's views as final fields and one
 * bindable LessonView variable, whose setter each subclass must implement.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.binding.TimerViewBinding;
import app.lesson3.LessonView;

/**
 * Binding of activity_lesson: the lesson's toolbar with its progress bar and timer, over the
 * container that hosts the lesson's navigation. Implemented by app.binding.LessonBinding.
 */
public abstract class ActivityLessonBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView lessonContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * An included layout's binding, not a view; its views are reached through it.
   */
  @NonNull
  public final TimerViewBinding timerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected LessonView mLessonView;

  protected ActivityLessonBinding(Object component, View root,
      FragmentContainerView lessonContainer, AppBarLayout appBar,
      LinearProgressIndicator progressBar, TimerViewBinding timerView, MaterialToolbar toolbar) {
    // The 7 is the count of observable local fields the base binding tracks for this layout.
    super(component, root, 7);
    this.lessonContainer = lessonContainer;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.timerView = timerView;
    this.toolbar = toolbar;
  }

  public abstract void setLessonView(@Nullable LessonView lessonView);

  @Nullable
  public LessonView getLessonView() {
    return mLessonView;
  }
}
