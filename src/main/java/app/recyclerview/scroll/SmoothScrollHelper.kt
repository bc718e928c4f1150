/*
 * Scrolls a RecyclerView to a position, jumping without animation first when the target is more
 * than 15 items away.
 */
package app.recyclerview.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.log
import kotlin.math.max

fun RecyclerView.smoothScrollToPosition(smoothScroller: LinearSmoothScroller, position: Int) {
    smoothScroller.targetPosition = position
    val manager = layoutManager as LinearLayoutManager
    // With nothing visible, -1 is clamped to 0. Shrink example: from 0 to 100, log gives about 17,
    // so the list jumps to 83 and animates 17 items.
    val firstPosition = max(manager.findFirstVisibleItemPosition(), 0)
    val distance = abs(position - firstPosition).toFloat()
    if (distance > 15f) {
        // Jump next to the target first so that far scrolls only animate a short, logarithmic distance
        val remaining = (log(distance, ScrollCurve.logBase) - ScrollCurve.logShift).toInt()
        manager.scrollToPositionWithOffset(remaining * (if (position < firstPosition) 1 else -1) + position, 0)
    }
    // Posting puts the animation after the jump has been laid out.
    post { manager.startSmoothScroll(smoothScroller) }
}
