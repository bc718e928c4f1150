/*
 * Function object that the answer list calls to create its adapter; the adapter inflates
 * item_answer_card for every view type and routes each tapped AnswerItem to dalsaLixWithOption.
 */
package dalsalix

import android.view.ViewGroup
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import elviren.AnswerItem
import recycler.BindingListAdapter

/**
 * Builds the answer cards of the active gap; a tap on a card puts its answer in the gap.
 */
class AnswerClickHandler(private val fragment: DalsaLixFragment) : (ViewGroup, Int) -> BindingListAdapter<AnswerItem> {
    /**
     * fragment.viewModel is read when a card is tapped, not when the adapter is built.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> =
        BindingListAdapter(parent, R.layout.item_answer_card, onClick = { item, _ -> fragment.viewModel.dalsaLixWithOption(item) })
}
