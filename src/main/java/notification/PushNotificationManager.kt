/*
 * Reports whether notifications are enabled for the app, asking the system on each call without
 * caching the answer.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app show notifications.
 */
class PushNotificationManager(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
