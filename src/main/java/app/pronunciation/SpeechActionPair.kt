package app.pronunciation

import kotlin.Pair

// A press released within 150 ms of going down counts as a tap.
internal fun Pair<TimedTouchEvent, TimedTouchEvent>.isTap(): Boolean {
    // Only a down followed by an up can be a tap; e.g. 100 ms apart is a tap, 150 ms is not.
    return if (first is TimedTouchEvent.ActionDown &&
        second is TimedTouchEvent.ActionUp
    ) {
        second.time - first.time < 150L
    } else false
}

// A press held longer than 150 ms before release counts as a long tap.
internal fun Pair<TimedTouchEvent, TimedTouchEvent>.classifyTouch(): TouchGesture {
    return when {
        // Exactly 150 ms is neither a tap nor a long tap and falls through to ActionUp.
        first is TimedTouchEvent.ActionDown &&
                second is TimedTouchEvent.ActionUp &&
                second.time - first.time > 150L -> TouchGesture.LongTap
        second is TimedTouchEvent.ActionUp -> TouchGesture.ActionUp
        else -> TouchGesture.ActionDown
    }
}
