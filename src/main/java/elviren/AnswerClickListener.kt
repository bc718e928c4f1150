/*
 * Works as the adapter factory: called with a parent and a view type, it returns a new adapter on
 * the answer card layout and ignores viewType. Taps are passed on by answer id.
 */
package elviren

import android.view.ViewGroup
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import recycler.BindingListAdapter

/**
 * Builds the YouTube chooser's answer cards; a tap on a card picks its answer.
 */
class AnswerClickListener(private val fragment: ElviRenFragment) : (ViewGroup, Int) -> BindingListAdapter<AnswerItem> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> =
        BindingListAdapter(parent, R.layout.item_odd_one_out_answer_card, onClick = { item, _ -> fragment.viewModel.selectAnswer(item.answer.id) })
}
