/*
 * Creates each drag-and-drop chip holder and wires it to the view model. Taps become place or
 * remove events, and long presses start a system drag that DragListener then follows. Every index
 * sent is looked up by answer id in the view model's lists.
 */
package learning.dragdrop

import android.view.View
import android.view.ViewGroup
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import elviren.AnswerItem
import recycler.BindingListAdapter

/**
 * Builds the drag-and-drop chips. A tap on an answer places it at the end of the solving field,
 * a tap on a placed item takes it out; a long press on an answer starts dragging it.
 */
class AnswerItemClickHandler(private val fragment: DragAndDropFragment) : (ViewGroup, Int) -> BindingListAdapter<AnswerItem> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AnswerItem> {
        val viewModel = fragment.viewModel
        // The tapped chip is found by its answer in the view model's lists, which may be ahead of
        // the rows shown.
        val holder = BindingListAdapter<AnswerItem>(parent, R.layout.drag_and_drop_item, onClick = { item, _ ->
            viewModel.onDragAndDropEvent(
                if (item.answer.putIn) DragAndDropEvent.RemoveFromTarget(viewModel.itemsInSolvingField.value.indexOfFirst { it.id == item.id })
                else DragAndDropEvent.SelectAndPlace(viewModel.dragOptions.value.indexOfFirst { it.id == item.id })
            )
        })
        // Only an answer still to drag can be long-pressed. The row is found in answerItems by
        // adapter position, then in dragOptions by id, so a placed chip gives -1 and the press is
        // left unhandled. With two placed items and three answers, row 3 is the second answer, at
        // index 1.
        holder.itemView.setOnLongClickListener { view ->
            val item = viewModel.answerItems().value.getOrNull(holder.bindingAdapterPosition)
            val index = viewModel.dragOptions.value.indexOfFirst { it.id == item?.id }
            if (index < 0) return@setOnLongClickListener false
            viewModel.onDragAndDropEvent(DragAndDropEvent.SetSelectedIndex(index, true))
            view.startDragAndDrop(null, View.DragShadowBuilder(view), null, 0)
        }
        return holder
    }
}
