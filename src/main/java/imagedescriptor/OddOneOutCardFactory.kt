/*
 * Builds a BindingListAdapter for each odd-one-out card, inflated into the given parent, and makes
 * a click select that item's answer through the presenter.
 */
package imagedescriptor

import android.view.ViewGroup
import com.application.xeropan.R
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import elviren.AnswerItem
import recycler.BindingListAdapter

/**
 * Creates odd-one-out answer cards of a fixed height that select the clicked answer.
 */
class OddOneOutCardFactory(
    private val presenter: ImageDescriptorView<*>
) : Function2<ViewGroup, Int, BindingListAdapter<AnswerItem>> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> {
        val adapter = BindingListAdapter<AnswerItem>(
            parent,
            R.layout.item_odd_one_out_answer_card,
            onBind = null,
            onClick = { item, _ ->
                presenter.selectAnswer(item.answer.id)
            },
        )
        // Turns 56 dp into pixels: density 1.5 gives 84 px, and toInt truncates, so 1.33 gives 74
        // px.
        adapter.binding.root.layoutParams.height = (56 * parent.resources.displayMetrics.density).toInt()
        return adapter
    }

}
