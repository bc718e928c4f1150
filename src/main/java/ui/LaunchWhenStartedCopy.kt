/*
 * Drives the learning timer's fade animations from its visibility state while the fragment is
 * started.
 */
package ui

import android.view.View
import androidx.fragment.app.Fragment
import animation.SuspendedAnimationRunner
import app.learning.timer.TimerVisibility
import kotlinx.coroutines.flow.StateFlow
import launcher.LifecycleLauncher

/**
 * While the screen is started, fades [view] (the learning timer) in when [visibility] says SHOW and
 * out when it says HIDE; until the user is known (UNINITIALIZED) the view stays as it is.
 */
fun Fragment.launchWhenStartedCopy(
    visibility: StateFlow<TimerVisibility>,
    view: View,
    animationRunner: SuspendedAnimationRunner,
) {
    LifecycleLauncher.launch(this) {
        // A StateFlow replays its latest value, so each restart applies the current visibility
        // again.
        visibility.collect {
            when (it) {
                TimerVisibility.SHOW -> animationRunner.animateIn(view)
                TimerVisibility.HIDE -> {
                    animationRunner.animateOut(view)
                    // Set after animateOut returns, so the hidden timer also stops taking layout
                    // space.
                    view.visibility = View.GONE
                }
                TimerVisibility.UNINITIALIZED -> Unit
            }
        }
    }
}
