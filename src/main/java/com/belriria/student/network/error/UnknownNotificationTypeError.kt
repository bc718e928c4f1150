package com.belriria.student.network.error

/**
 * A notification whose type the app does not know; it is dropped and reported.
 */
class UnknownNotificationTypeError(
    val notificationType: Int,
    val notificationId: Long,
) : IllegalStateException("Notification $notificationId has unknown type $notificationType")
