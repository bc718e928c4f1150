/*
 * Chooses between the per-direction transition override of newer Android and the older
 * pending-transition call.
 */
package transition

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes

/**
 * Sets the animations of this activity's opening transition, or, when [finishing], of its closing
 * one: [enterAnim] plays on the screen coming to the front, [exitAnim] on the one leaving.
 */
fun Activity.setTransitionAnimations(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int, finishing: Boolean = false) {
    // From API 34 on, the open or close transition is set explicitly. Earlier versions use
    // overridePendingTransition, which affects only the next transition, and finishing has no
    // effect there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val type = if (finishing) Activity.OVERRIDE_TRANSITION_CLOSE else Activity.OVERRIDE_TRANSITION_OPEN
        overrideActivityTransition(type, enterAnim, exitAnim)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}
