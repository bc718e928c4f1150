/*
 * Wraps a fixed title and subtitle as a notification that can never be dismissed.
 */
package notification2

/**
 * Simple notification.
 */
data class SimpleDropdownNotification(
    private val notificationTitle: String,
    private val notificationSubTitle: String
) : Notification2 {
    override val title: String get() = notificationTitle
    override val subTitle: String get() = notificationSubTitle
    override val isDismissible: Boolean get() = false
}
