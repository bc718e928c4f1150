package com.belriria.student.network.error

/**
 * A simple notification that came without buttons; it is dropped and reported, not shown.
 */
class MissingNotificationButtonsError(
    val notificationType: Int,
    val notificationId: Long,
) : IllegalStateException("Notification $notificationId of type $notificationType has no buttons")
