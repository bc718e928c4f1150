/*
 * Builds the list adapter for question cards, each holding its own grid of answer cards. When a
 * question is bound, its card's answers RecyclerView is fed that question's answers and laid out
 * with the question's own column count. Each answer click sends the question id and the answer id
 * to the view model.
 */
package app.exercise

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import decoration.SpacingItemDecoration
import adapter.ItemTypeRegistry
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.RecyclerBinder
import com.application.xeropan.R
import com.belriria.student.databinding.ItemQuestionCardBinding
import kotlinx.coroutines.flow.flowOf
import elviren.AnswerItem

/**
 * The lifecycle owner supplies the scope passed to each answer-list binding, and the view model
 * receives every answer selection.
 */
class QuestionCardFactory(private val lifecycleOwner: LifecycleOwner, private val viewModel: SingleChoiceViewModel) : Function2<ViewGroup, Int, BindingListAdapter<QuestionItem>> {
    /**
     * columnCount only feeds the spacing decoration, while the grid span comes from each item's
     * answerColumns; for an item with 2 columns and columnCount 3, the grid has 2 columns and the
     * decoration is built with 3.
     */
    override operator fun invoke(container: ViewGroup, columnCount: Int): BindingListAdapter<QuestionItem> {
        return BindingListAdapter<QuestionItem>(
            parent = container,
            layoutId = R.layout.item_question_card,
            onBind =  { item ->
                // The receiver is the binding of the question card
                val binding = this as ItemQuestionCardBinding
                RecyclerBinder.bind(
                    recyclerView = binding.answersRecyclerView,
                    scope = this@QuestionCardFactory.lifecycleOwner.lifecycleScope,
                    items = flowOf(item.answers),
                    adapter = BindingAdapter(
                        itemCallback = ItemTypeRegistry<AnswerItem>(),
                        viewHolderFactory = { cardBinding, gridCount ->
                            BindingListAdapter<AnswerItem>(
                                parent = cardBinding,
                                layoutId = R.layout.item_answer_card,
                                onClick = {answerItem, _->
                                    viewModel.onAnswerSelected(item.id, answerItem.answer.id)
                                }
                            )
                        }
                    ),
                    layoutManager = GridLayoutManager(binding.answersRecyclerView.context, item.answerColumns)
                )
            }
        ).also { adapter ->
            val cardBinding = adapter.binding as ItemQuestionCardBinding
            // This runs once per adapter built by invoke, not on every bind, and the cast needs
            // item_question_card to produce an ItemQuestionCardBinding.
            RecyclerBinder.addDecoration(cardBinding.answersRecyclerView, SpacingItemDecoration(columnCount))
        }
    }
}
