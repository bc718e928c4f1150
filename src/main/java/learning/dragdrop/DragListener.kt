/*
 * Turns system drag events over the list into placeholder events for the view model. It keeps the
 * solving-field position it last sent, so only real moves are reported.
 */
package learning.dragdrop

import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Follows an answer dragged over the list: its placeholder enters the solving field where the
 * finger is and moves with it, the drop places it there, and leaving the list or a drop elsewhere
 * takes the placeholder away.
 */
class DragListener(
    private val recyclerView: RecyclerView,
    private val viewModel: DragAndDropViewModel,
) : View.OnDragListener {

    /**
     * Null while no placeholder is in the solving field.
     */
    private var placeholder: Int? = null

    override fun onDrag(view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_LOCATION -> {
                val at = positionAt(event.x, event.y)
                val from = placeholder
                when {
                    from == null -> viewModel.onDragAndDropEvent(DragAndDropEvent.AddPlaceholder(at))
                    from != at -> viewModel.onDragAndDropEvent(DragAndDropEvent.ChangePlaceholderPosition(from, at))
                }
                placeholder = at
            }
            DragEvent.ACTION_DROP -> {
                viewModel.onDragAndDropEvent(DragAndDropEvent.ConvertPlaceholders)
                placeholder = null
            }
            DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                viewModel.onDragAndDropEvent(DragAndDropEvent.RemovePlaceholders)
                placeholder = null
            }
        }
        // Returning true for every event, the drag start included, keeps this view receiving the
        // rest of the drag.
        return true
    }

    /**
     * The place in the solving field under the point: that of the placed item there, else the end.
     */
    private fun positionAt(x: Float, y: Float): Int {
        // The count leaves out the placeholder, which the solving field holds while one is set.
        // With three placed items and a placeholder, a point over row 6 and a point over no row
        // both give 3, the end.
        val placed = viewModel.itemsInSolvingField.value.size - (if (placeholder != null) 1 else 0)
        val child = recyclerView.findChildViewUnder(x, y) ?: return placed
        return recyclerView.getChildAdapterPosition(child).coerceIn(0, placed)
    }
}
