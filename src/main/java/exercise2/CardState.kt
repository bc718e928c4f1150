package exercise2

/**
 * How a memory card is drawn: idle (by the half it carries), selected, in its correct or
 * incorrect animation, or as the empty placeholder left once its pair is found.
 */
enum class CardState {
    IDLE_FIRST_PART,
    IDLE_SECOND_PART,
    SELECTED,
    CORRECT,
    INCORRECT,
    PLACEHOLDER,
}
