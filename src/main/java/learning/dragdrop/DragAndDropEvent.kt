package learning.dragdrop

/**
 * What the learner did on the drag-and-drop screen; positions are indices in the solving field.
 */
sealed class DragAndDropEvent {
    /**
     * A placed item moved from one position to another.
     */
    data class MoveTargetItem(val from: Int, val to: Int) : DragAndDropEvent()

    /**
     * The placeholder of a dragged answer moved along with it.
     */
    data class ChangePlaceholderPosition(val from: Int, val to: Int) : DragAndDropEvent()

    /**
     * The answer at index was picked up (selected) or let go.
     */
    data class SetSelectedIndex(val index: Int, val selected: Boolean) : DragAndDropEvent()

    /**
     * A dragged answer entered the solving field at index.
     */
    data class AddPlaceholder(val index: Int) : DragAndDropEvent()

    /**
     * The drag ended inside the solving field: placeholders become placed items.
     */
    object ConvertPlaceholders : DragAndDropEvent()

    /**
     * The drag left the solving field or was cancelled.
     */
    object RemovePlaceholders : DragAndDropEvent()

    /**
     * A tap on the answer at index places it at the end of the solving field.
     */
    data class SelectAndPlace(val index: Int) : DragAndDropEvent()

    /**
     * A tap on the placed item at index takes it out of the solving field.
     */
    data class RemoveFromTarget(val index: Int) : DragAndDropEvent()
}
