/*
 * Holds one question card's views and the QuestionItem bound to them. setItem is left to a
 * concrete subclass, and getItem only returns mItem, which stays null until something assigns it.
 */
package com.belriria.student.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.QuestionItem;

/**
 * Binding of item_question_card: one question of a single choice exercise, with its grid of
 * answer cards.
 */
public abstract class ItemQuestionCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @Bindable
  protected QuestionItem mItem;

  protected ItemQuestionCardBinding(Object component, View root, TextView question, RecyclerView answersRecyclerView) {
    // The 0 is ViewDataBinding's local field count: this binding observes no observable fields of
    // its own.
    super(component, root, 0);
    this.question = question;
    this.answersRecyclerView = answersRecyclerView;
  }

  public abstract void setItem(@Nullable QuestionItem item);


  @Nullable

  public QuestionItem getItem() {

    return mItem;

  }
}
