/*
 * Keeps the practice screen's tab row, the ViewPager2 of pages and the timer banner's nested
 * binding, with PracticeViewModel as the layout variable. Nothing here links the tabs to the
 * pages.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.TimerViewBinding;
import app.practice.navigation.PracticeViewModel;

/**
 * Binding of fragment_practice: the Words, Grammar and Conversation pages under their tabs, and
 * the timer banner the screen animates in and out.
 */
public abstract class FragmentPracticeBinding extends ViewDataBinding {
  /**
   * Named suspended, it is the TimerViewBinding of the included banner.
   */
  @NonNull
  public final TimerViewBinding suspended;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected PracticeViewModel mViewModel;

  protected FragmentPracticeBinding(Object component, View root, TimerViewBinding suspended,
      TabLayout tabLayout, ViewPager2 viewPager) {
    // One observable value is tracked for layout expressions.
    super(component, root, 1);
    this.suspended = suspended;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PracticeViewModel viewModel);


  @Nullable

  public PracticeViewModel getViewModel() {

    // Null until a view model has been stored.
    return mViewModel;

  }
}
