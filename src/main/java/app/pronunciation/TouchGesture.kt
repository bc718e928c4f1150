/*
 * The three kinds of gesture that classifyTouch can assign to a pair of touch events.
 */
package app.pronunciation

sealed class TouchGesture {
    data object ActionDown : TouchGesture()
    data object ActionUp : TouchGesture()
    data object LongTap : TouchGesture()
}
