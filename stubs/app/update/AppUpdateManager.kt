package update

import android.app.Activity

/**
 * Stand-in for Google Play's in-app updates, a service not rebuilt here: the Play library is not
 * on the class path, so the store never reports a newer version and no update flow starts.
 */
class AppUpdateManager {

    /**
     * Starts Play's update flow over [activity] when the store has a newer version of the app;
     * the stand-in finds none.
     */
    fun checkForUpdate(activity: Activity) = Unit
}
