/*
 * Touch down and touch up events, each carrying a time; pairs of them are compared to classify
 * gestures.
 */
package app.pronunciation

sealed class TimedTouchEvent(
    open val time: Long,
) {
    data class ActionDown(override val time: Long) : TimedTouchEvent(time)
    data class ActionUp(override val time: Long) : TimedTouchEvent(time)
}
