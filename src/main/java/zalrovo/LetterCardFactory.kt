/*
 * Supplies the word puzzle's list with a chip adapter and a layout that wraps chips into lines.
 * Each chip's look follows its ChoiceStatus: DASH_SELECTED marks it selected, PLACEHOLDER with
 * text dims it, and TRANSPARENT hides it but keeps its space.
 */
package zalrovo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.AnswerItemViewBinding
import com.application.xeropan.R
import com.google.android.flexbox.FlexboxLayoutManager
import elviren.AnswerItem
import elviren.ChoiceStatus
import recycler.BindingListAdapter

/**
 * Builds the chips of the word puzzle, its letters and its cells: a chip shows its text and, while its status is PLACEHOLDER, shows as used; a tap hands the item and its position
 * to onClick.
 */
class LetterCardFactory(private val onClick: (AnswerItem, Int) -> Unit) : (ViewGroup, Int) -> BindingListAdapter<AnswerItem> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> =
        BindingListAdapter(parent, R.layout.answer_item_view, onBind = { item ->
            (this as AnswerItemViewBinding).answerText.text = item.answer.text
            root.isSelected = item.status == ChoiceStatus.DASH_SELECTED
            root.alpha = if (item.status == ChoiceStatus.PLACEHOLDER && item.answer.text.isNotEmpty()) 0.4f else 1f
            root.visibility = if (item.status == ChoiceStatus.TRANSPARENT) View.INVISIBLE else View.VISIBLE
        }, onClick = onClick)
}

/**
 * The chips flow in lines, as many as fit in a line.
 */
fun createLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context)
