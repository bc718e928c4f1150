package com.belriria.student.network.error

/**
 * A simple notification that came without a description; it is dropped and reported, not shown.
 */
class MissingNotificationDescriptionError(
    val notificationType: Int,
    val notificationId: Long,
) : IllegalStateException("Notification $notificationId of type $notificationType has no description")
