/*
 * Shows or hides a set of views according to whether the list can still scroll down.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the chatbot's avatar standing at the bottom of the conversation: it shows while the
 * conversation is scrolled to its newest message, and hides while older ones are read.
 */
class StickyAvatarScrollListener : RecyclerView.OnScrollListener() {

    private var views: List<View> = emptyList()
    private var recyclerView: RecyclerView? = null

    fun setViews(views: List<View>) {
        this.views = views
    }

    /**
     * Drops the views, which belong to a destroyed screen.
     */
    fun clear() {
        views = emptyList()
        recyclerView = null
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.recyclerView = recyclerView
        refresh()
    }

    fun refresh() {
        // canScrollVertically(1) is false once nothing lies below; before any scroll the list is
        // null, and != true also reads that as newest, so an early refresh() shows the views.
        val atNewest = recyclerView?.canScrollVertically(1) != true
        // INVISIBLE keeps the views' space, so the layout does not jump.
        views.forEach { it.visibility = if (atNewest) View.VISIBLE else View.INVISIBLE }
    }
}
