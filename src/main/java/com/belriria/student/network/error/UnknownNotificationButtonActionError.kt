package com.belriria.student.network.error

/**
 * A notification button whose action id the app does not know; the button is dropped and
 * reported.
 */
class UnknownNotificationButtonActionError(
    val buttonId: String,
    val notificationId: Long,
) : IllegalStateException("Notification $notificationId has a button with unknown action $buttonId")
