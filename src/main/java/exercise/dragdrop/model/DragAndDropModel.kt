package exercise.dragdrop.model

import answer.Answer
import com.belriria.student.model.learning.exercise.DragAndDropItem
import com.belriria.student.model.learning.exercise.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The state of one drag-and-drop exercise: the answers still to drag (sourceList) and the items
 * placed in the solving field (targetList). While an answer is dragged over the field, a
 * placeholder of it stands in the field where it would land; dropping it there places it.
 */
class DragAndDropModel(scope: CoroutineScope, answers: List<Answer>) {

    private val placed = MutableStateFlow<List<DragAndDropItem>>(emptyList())
    private val selectedIndex = MutableStateFlow<Int?>(null)
    private val placeholderIndex = MutableStateFlow<Int?>(null)

    /**
     * The answers not placed yet, in their first order.
     */
    val sourceList: StateFlow<List<Answer>> = placed.map { placed ->
        answers.filter { answer -> placed.none { it.id == answer.id } }
    }.stateIn(scope, SharingStarted.Eagerly, answers)

    /**
     * The placed items, with the dragged answer's placeholder where it would land.
     */
    val targetList: StateFlow<List<DragAndDropItem>> = combine(placed, sourceList, selectedIndex, placeholderIndex) { placed, source, selected, at ->
        val dragged = selected?.let { source.getOrNull(it) }
        if (dragged == null || at == null) placed
        else placed.toMutableList().apply { add(at.coerceIn(0, size), DragAndDropItem(dragged.id, dragged.text)) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    fun moveTargetItem(from: Int, to: Int) {
        placed.update { items -> items.toMutableList().apply { add(to.coerceIn(0, lastIndex), removeAt(from)) } }
    }

    fun changePlaceholderPosition(from: Int, to: Int) {
        if (placeholderIndex.value == from) placeholderIndex.value = to
    }

    fun setSelectedIndex(index: Int, selected: Boolean) {
        selectedIndex.value = if (selected) index else null
    }

    fun addPlaceholder(index: Int) {
        if (selectedIndex.value != null) placeholderIndex.value = index
    }

    /**
     * The drop: the dragged answer takes its placeholder's place.
     */
    fun convertPlaceholdersToItems() {
        placed.value = targetList.value
        removePlaceholders()
        selectedIndex.value = null
    }

    fun removePlaceholders() {
        placeholderIndex.value = null
    }

    /**
     * Places the answer at index of sourceList at the end of the field.
     */
    fun selectAndPlace(index: Int) {
        val answer = sourceList.value.getOrNull(index) ?: return
        placed.update { it + DragAndDropItem(answer.id, answer.text) }
    }

    /**
     * Takes the item at index out of the field; its answer goes back among the others.
     */
    fun removeFromTarget(index: Int) {
        placed.update { items -> items.filterIndexed { i, _ -> i != index } }
    }

    /**
     * Draws every placed item with the verdict.
     */
    fun setItemsState(state: ItemState) {
        placed.update { items -> items.map { it.copy(state = state) } }
    }

    /**
     * Builds the model of each exercise the screen shows.
     */
    class Factory {
        fun create(scope: CoroutineScope, answers: List<Answer>) = DragAndDropModel(scope, answers)
    }
}
