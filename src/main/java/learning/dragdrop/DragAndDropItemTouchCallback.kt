/*
 * Allows chips to move only within the placed part of the list, which comes first. A holder counts
 * as placed while its adapter position is an index of itemsInSolvingField, and each accepted move
 * goes to the view model as MoveTargetItem.
 */
package learning.dragdrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the learner drag a placed item to another place in the solving field.
 */
class DragAndDropItemTouchCallback(private val viewModel: DragAndDropViewModel) : ItemTouchHelper.Callback() {

    private fun isPlaced(holder: RecyclerView.ViewHolder) =
        holder.bindingAdapterPosition in viewModel.itemsInSolvingField.value.indices

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isPlaced(viewHolder)) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // A drop onto an answer still to drag is refused. With three placed items, a chip dragged
        // over position 4 stays where it is.
        if (!isPlaced(target)) return false
        viewModel.onDragAndDropEvent(DragAndDropEvent.MoveTargetItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
