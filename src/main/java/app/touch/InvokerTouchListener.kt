/*
 * Reports the start of each touch gesture on a view.
 */
package app.touch

import android.view.MotionEvent
import android.view.View

/**
 * Runs action when a touch on the view begins, and leaves the touch to the view.
 */
class InvokerTouchListener(view: View, private val action: () -> Unit) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN counts, so one gesture calls action once however many moves follow.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) action()
        return false
    }
}
