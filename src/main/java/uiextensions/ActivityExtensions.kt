/*
 * Activity extensions that forward to ActivityTransitions, plus an insets listener that splits the
 * system bar insets between an app bar and a scrolling view.
 */
package uiextensions

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import activityutils.ActivityTransitions

/**
 * The system bar helpers of [ActivityTransitions] as extensions of the activity.
 */
fun Activity.isDark(): Boolean = ActivityTransitions.isNightMode(this)

fun Activity.setStatusBarColor(@ColorRes color: Int) = ActivityTransitions.setStatusBarColor(this, color)

fun Activity.setNavigationBarColor(@ColorRes color: Int) = ActivityTransitions.setNavigationBarColor(this, color)

fun Activity.setLightStatusBar(isLight: Boolean) = ActivityTransitions.setLightStatusBar(this, isLight)

fun Activity.setLightNavigationBar(isLight: Boolean) = ActivityTransitions.setLightNavigationBar(this, isLight)

/**
 * Pads the scrolling content by the system bars, the top one under [appBar], which takes it.
 */
fun View.manageInsets(owner: LifecycleOwner, appBar: View) {
    // Runs on every insets dispatch. updatePadding replaces the padding rather than adding to it,
    // so repeated passes do not pile up.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left and right insets are applied to neither view.
        appBar.updatePadding(top = bars.top)
        view.updatePadding(bottom = bars.bottom)
        // Returned unconsumed, so child views still receive the insets.
        insets
    }
}
