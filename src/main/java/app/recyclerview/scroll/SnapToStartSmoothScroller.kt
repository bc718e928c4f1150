/*
 * Smooth-scrolls the target item until it lines up with the top of the list.
 */
package app.recyclerview.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToStartSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
