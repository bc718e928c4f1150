package com.belriria.student.network.error

/**
 * A simple notification that came without a title; it is dropped and reported, not shown.
 */
class MissingNotificationTitleError(
    val notificationType: Int,
    val notificationId: Long,
) : IllegalStateException("Notification $notificationId of type $notificationType has no title")
