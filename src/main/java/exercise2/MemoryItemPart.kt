package exercise2

/**
 * Which half of a pair a memory card carries; the two halves show different idle faces.
 */
enum class MemoryItemPart {
    FIRST_PART,
    SECOND_PART,
}
