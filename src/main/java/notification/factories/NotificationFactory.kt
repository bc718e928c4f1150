package notification.factories

/**
 * A screen that shows the server's in-app messages; the learn tab is one.
 */
interface NotificationFactory
