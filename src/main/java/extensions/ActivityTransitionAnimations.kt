package extensions

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes

/**
 * The animations of the screen: [enter] for the incoming and [exit] for the outgoing screen, when
 * it opens, or when it closes if [isClosing].
 */
fun Activity.applyTransitionAnimations(@AnimRes enter: Int, @AnimRes exit: Int, isClosing: Boolean = false) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            if (isClosing) Activity.OVERRIDE_TRANSITION_CLOSE else Activity.OVERRIDE_TRANSITION_OPEN,
            enter,
            exit
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enter, exit)
    }
}
