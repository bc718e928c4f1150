/*
 * Ties an app bar's lift state to the scroll of a list.
 */
package recyclerutils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * Lifts [appBar] while the list is scrolled away from its top.
 */
fun RecyclerView.bindAppBar(owner: LifecycleOwner, appBar: AppBarLayout) {
    appBar.isLiftOnScroll = true
    // The app bar finds the list by its view id, so the list needs an id set.
    appBar.liftOnScrollTargetViewId = id
}
