/*
 * Declines every touch by returning false, so the list handles it as if no listener were set.
 */
package learning.dragdrop

import android.view.MotionEvent
import android.view.View

/**
 * The list's own touch handling: touches go on to the chips and the drag helper.
 */
class RecyclerTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
