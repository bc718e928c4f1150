/*
 * Shows push messages as system notifications on one channel, and tracks through lifecycle
 * callbacks whether the app is in the foreground. The channel is ensured on every show before the
 * notification is posted, because posting to a missing channel shows nothing on Android 8 and
 * later.
 */
package app.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import com.belriria.student.model.notification.Notification

/**
 * Presents notifications; it observes the process lifecycle to know whether the app is in the
 * foreground.
 */
class NotificationPresenter(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
) : DefaultLifecycleObserver {

    /**
     * Only onStart and onStop change this value. It stays false until the observer is registered
     * and a start event arrives.
     */
    var isAppInForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
    }

    /**
     * Shows a push message in the system tray under its id; tapping it opens the app. Without the
     * notification permission (or with notifications switched off, before Android 13) nothing is
     * shown, as the system would show nothing.
     */
    fun show(notification: Notification) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Creating a channel whose id already exists keeps that channel and updates only its name,
        // so this can run on every call.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.push_notification_channel_name))
                .build()
        )
        // Request code 0 and the same launch intent each time give every notification the same
        // PendingIntent.
        val openApp = PendingIntent.getActivity(
            context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE
        )
        // The Long id is cut to an Int. A later message with the same Int replaces the earlier one
        // in the tray.
        notificationManager.notify(
            notification.id.toInt(),
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_image_placeholder)
                .setContentTitle(notification.title)
                .setContentText(notification.description)
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build()
        )
    }

    private companion object {
        const val CHANNEL_ID = "push"
    }
}
