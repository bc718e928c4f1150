/*
 * Turns the view's raw touch stream into timed press and release events.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.pronunciation.TimedTouchEvent

/**
 * Hands the view's presses and releases (a cancelled touch counts as released) to the listener,
 * with their times.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchEventListener(listener: (TimedTouchEvent) -> Unit) = setOnTouchListener { _, event ->
    when (event.actionMasked) {
        // eventTime is on the uptimeMillis clock.
        MotionEvent.ACTION_DOWN -> listener(TimedTouchEvent.ActionDown(event.eventTime))
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener(TimedTouchEvent.ActionUp(event.eventTime))
    }
    // Returning true consumes every event. The view's own click handling never runs, and the later
    // events of the gesture keep arriving.
    true
}
