/*
 * Row states of match-the-pairs: four cover slot content and selection before checking, and two
 * give the verdict after.
 */
package app.learning.matchthepairs

/**
 * How a row of the match-the-pairs exercise looks: whether its slot holds a word, whether the
 * row is the selected one, and, after evaluation, whether the pair was right.
 */
enum class PairState {
    EMPTY,
    FILLED,
    SELECTED_AND_EMPTY,
    SELECTED_AND_FILLED,
    CORRECT,
    INCORRECT,
}
