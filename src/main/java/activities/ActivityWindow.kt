/*
 * Extension functions that set a screen's transition animations and the window background behind
 * its content.
 */
package activities

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes

/**
 * The animations of the screen: [openEnter] and [openExit] when it opens, [closeEnter] and
 * [closeExit] when it closes.
 */
fun Activity.setTransitions(
    @AnimRes openEnter: Int,
    @AnimRes openExit: Int,
    @AnimRes closeEnter: Int,
    @AnimRes closeExit: Int
) {
    // overrideActivityTransition exists from API 34 and keeps one pair of animations for opening
    // and one for closing, so both pairs are registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, openEnter, openExit)
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, closeEnter, closeExit)
    } else {
        // On older versions only the opening pair is applied; closeEnter and closeExit are not
        // used on this path.
        @Suppress("DEPRECATION")
        overridePendingTransition(openEnter, openExit)
    }
}

/**
 * The colour drawn behind the screen's content, also while it is still being laid out.
 */
fun Activity.setWindowBackground(@ColorRes color: Int) {
    window.setBackgroundDrawableResource(color)
}
