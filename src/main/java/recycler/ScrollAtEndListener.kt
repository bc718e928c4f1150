/*
 * Attaches a scroll listener to a RecyclerView for the span of a lifecycle.
 */
package recycler

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports every scroll of the list to [onScrolled], and to [onScrolledRange] each time the list
 * shows its end (it cannot scroll further down), also when a layout leaves it there. The listener
 * goes with [owner]'s destruction.
 */
fun RecyclerView.bindScrollAtEndListener(
    owner: LifecycleOwner,
    onScrolled: (RecyclerView, Int, Int) -> Unit,
    onScrolledRange: (RecyclerView) -> Unit,
) {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false at the bottom and also for a list too short to
            // scroll, so such a list reports its end on every onScrolled call.
            if (!recyclerView.canScrollVertically(1)) {
                onScrolledRange(recyclerView)
            }
        }
    }
    addOnScrollListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Removed on destroy, so the list no longer calls back into the owner's code.
            removeOnScrollListener(listener)
        }
    })
}
