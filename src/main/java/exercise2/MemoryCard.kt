package exercise2

import exercisemodel.MemoryItem

/**
 * A card of the memory grid: its content and the state it is drawn in. Its id is the item's, so
 * both cards of a pair share it.
 */
data class MemoryCard(
    val memoryItem: MemoryItem,
    val state: CardState,
) {
    val id: Long
        get() = memoryItem.id
}
