/*
 * Pairs each kind of notification with its numeric code.
 */
package client.actions

/**
 * Kinds of notification, by the number the server and push messages send. A simple notification
 * is shown as an in-app message and must carry a title, a description and buttons; a sales one
 * opens the paywall with its sales info.
 */
enum class NotificationType(val type: Int) {
    SIMPLE(1),
    SALES(2),
    UNKNOWN(-1);

    /**
     * True only for SIMPLE; SALES and UNKNOWN give false.
     */
    fun isSimpleNotification() = this == SIMPLE
}
