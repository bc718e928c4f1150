/*
 * Wires a scroll view to an app bar: the bar lifts on scroll and watches this view by its id, and
 * each scroll change goes to the given listener.
 */
package viewutils

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout

/**
 * Reports every scroll of the view to [listener], and lifts [appBar] while the content is scrolled
 * away from its top. The caller clears the listener when its view goes.
 */
fun NestedScrollView.bindScrollToEndListener(
    owner: LifecycleOwner,
    appBar: AppBarLayout,
    listener: NestedScrollView.OnScrollChangeListener,
) {
    appBar.isLiftOnScroll = true
    // The bar finds its target by id, so this view needs an id for the lift to follow it.
    appBar.liftOnScrollTargetViewId = id
    setOnScrollChangeListener(listener)
}
