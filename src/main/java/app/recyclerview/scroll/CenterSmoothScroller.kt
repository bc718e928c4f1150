/*
 * Works out the scroll distance that puts the item's center on the center of the box; with box
 * 0..1000 and view 100..300 it gives 500 - 200 = 300.
 */
package app.recyclerview.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, preference: Int): Int {
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }
}
