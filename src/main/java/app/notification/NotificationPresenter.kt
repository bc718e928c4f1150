package app.notification

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Presents notifications; it observes the process lifecycle to know whether the app is in the
 * foreground.
 */
class NotificationPresenter : DefaultLifecycleObserver {

    var isAppInForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
    }
}
