/*
 * Supplies the answer list adapter of the odd-one-out screen as a function of the parent view and
 * the view type.
 */
package oddoneout

import android.view.ViewGroup
import com.application.xeropan.R
import elviren.AnswerItem
import recycler.BindingListAdapter

/**
 * Builds the odd-one-out answer cards; a tap on a card chooses its answer.
 */
class OddOneOutAnswerHandler(private val viewModel: OddOneOutViewModel) : (ViewGroup, Int) -> BindingListAdapter<AnswerItem> {
    /**
     * viewType is ignored: every row uses the same card layout, and a tap passes the answer's id
     * to the view model.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> =
        BindingListAdapter(parent, R.layout.item_odd_one_out_answer_card, onClick = { item, _ -> viewModel.onAnswerSelected(item.answer.id) })
}
