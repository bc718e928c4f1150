package com.belriria.student.model.learning.exercise

/**
 * One answer placed in the drag-and-drop solving field: the answer's id and text, and the state
 * it is drawn in.
 */
data class DragAndDropItem(
    val id: Long,
    val text: String,
    val state: ItemState = ItemState.DEFAULT,
)
