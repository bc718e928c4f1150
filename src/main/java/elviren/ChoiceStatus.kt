/*
 * CORRECT and INCORRECT are the only statuses that carry a verdict; all the others describe a card
 * or cell before the check.
 */
package elviren

/**
 * How an answer item is drawn: its selection state before evaluation, or the verdict after it.
 */
enum class ChoiceStatus {
    DEFAULT,
    /**
     * The default look on a white background.
     */
    DEFAULT_WHITE,
    SELECTED,
    PLACED,
    PLACEHOLDER,
    /**
     * The empty cell the next letter goes to.
     */
    DASH_SELECTED,
    /**
     * A fixed space between words, drawn with no cell.
     */
    TRANSPARENT,
    CORRECT,
    INCORRECT
}
