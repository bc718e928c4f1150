/*
 * Stateless helpers that set the system bar colours and icon contrast on an activity's window.
 * Colour resources are resolved with ContextCompat against the activity. Icon contrast goes
 * through WindowCompat's insets controller for the window's decor view, and isNightMode lets
 * callers pick light or dark settings to match the theme.
 */
package activityutils

import android.app.Activity
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours the system bars of a screen: the status bar and navigation bar backgrounds and whether
 * their icons are drawn dark, for light backgrounds.
 */
object ActivityTransitions {

    /**
     * The resource id is first resolved to an ARGB value, because the window property takes a
     * colour, not a resource id.
     */
    fun setStatusBarColor(activity: Activity, @ColorRes color: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    }

    fun setNavigationBarColor(activity: Activity, @ColorRes color: Int) {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, color)
    }

    /**
     * Both bars in [color].
     */
    fun setSystemBarColor(activity: Activity, @ColorRes color: Int) {
        setStatusBarColor(activity, color)
        setNavigationBarColor(activity, color)
    }

    /**
     * Dark status bar icons when [isLight], for a light background behind them.
     */
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isLight
    }

    fun setLightNavigationBar(activity: Activity, isLight: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = isLight
    }

    /**
     * uiMode packs several fields, so the night bits are masked out before the comparison; both
     * UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give false.
     */
    fun isNightMode(activity: Activity): Boolean =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
