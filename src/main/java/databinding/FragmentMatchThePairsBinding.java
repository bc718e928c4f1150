/*
 * Keeps the match-the-pairs views, with the answers area as a nested binding of an included
 * layout. It has two layout variables: the exercise's MatchThePairsViewModel, named view, and the
 * lesson-wide LessonView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.learning.matchthepairs.MatchThePairsViewModel;
import binding.AnswersViewBinding;
import app.lesson3.LessonView;

/**
 * Binding of fragment_match_the_pairs: the instruction, the list of pairs and the answers to pair.
 */
public abstract class FragmentMatchThePairsBinding extends ViewDataBinding {
  @NonNull
  public final TextView instruction;

  @NonNull
  public final RecyclerView matchThePairsRecyclerView;

  /**
   * Its own views are reached through this binding's fields.
   */
  @NonNull
  public final AnswersViewBinding answersView;

  @Bindable
  protected MatchThePairsViewModel mView;

  @Bindable
  protected LessonView mSharedViewModel;

  protected FragmentMatchThePairsBinding(Object component, View root, TextView instruction, RecyclerView matchThePairsRecyclerView, AnswersViewBinding answersView) {
    // 0 means no observable values are tracked for layout expressions.
    super(component, root, 0);
    this.instruction = instruction;
    this.matchThePairsRecyclerView = matchThePairsRecyclerView;
    this.answersView = answersView;
  }

  public abstract void setView(@Nullable MatchThePairsViewModel view);

  @Nullable
  public MatchThePairsViewModel getView() {
    // Null until setView has stored one.
    return mView;
  }

  public abstract void setSharedViewModel(@Nullable LessonView sharedViewModel);

  @Nullable
  public LessonView getSharedViewModel() {
    // Null until setSharedViewModel has stored one.
    return mSharedViewModel;
  }
}
