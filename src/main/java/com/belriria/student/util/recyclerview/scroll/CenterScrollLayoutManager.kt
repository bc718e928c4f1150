/*
 * Provides a linear layout manager whose smooth scrolls bring the target item to the centre of the
 * RecyclerView rather than just into view.
 */
package com.belriria.student.util.recyclerview.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterScrollLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            // Gives the offset from the view's centre to the box's centre and ignores
            // snapPreference; for a box 0..1000 and a view 100..300 it returns 500 - 200 = 300,
            // moving the view's centre to 500.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
