/*
 * Keeps the practice expressions page's scroll view and category list, with the header and the
 * three counters as nested bindings of included layouts. PracticeExpressionsViewModel is the
 * layout variable.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.PracticeExpressionCounterBinding;
import binding.PracticeVocabularyStrengthHeaderBinding;
import feature.practice.expressions.PracticeExpressionsViewModel;

/**
 * Binding of fragment_practice_expressions: the vocabulary strength header, the passive, active
 * and favourite expression counters, and the grid of expression categories.
 */
public abstract class FragmentPracticeExpressionsBinding extends ViewDataBinding {
  /**
   * firstCounter, secondCounter and thirdCounter share one type, so only their position tells them
   * apart, not their name.
   */
  @NonNull
  public final PracticeExpressionCounterBinding firstCounter;

  @NonNull
  public final RecyclerView pagerRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PracticeExpressionCounterBinding secondCounter;

  @NonNull
  public final PracticeExpressionCounterBinding thirdCounter;

  @NonNull
  public final PracticeVocabularyStrengthHeaderBinding topBar;

  @Bindable
  protected PracticeExpressionsViewModel mViewModel;

  /**
   * The three counter arguments have the same type and sit apart in this list, so a swap would
   * compile and bind the wrong counter.
   */
  protected FragmentPracticeExpressionsBinding(Object component, View root,
      PracticeExpressionCounterBinding firstCounter, RecyclerView pagerRecycler,
      NestedScrollView scrollView, PracticeExpressionCounterBinding secondCounter,
      PracticeExpressionCounterBinding thirdCounter, PracticeVocabularyStrengthHeaderBinding topBar) {
    // Five observable values can be tracked for layout expressions.
    super(component, root, 5);
    this.firstCounter = firstCounter;
    this.pagerRecycler = pagerRecycler;
    this.scrollView = scrollView;
    this.secondCounter = secondCounter;
    this.thirdCounter = thirdCounter;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable PracticeExpressionsViewModel viewModel);


  @Nullable

  public PracticeExpressionsViewModel getViewModel() {

    // Null until a view model has been stored.
    return mViewModel;

  }
}
