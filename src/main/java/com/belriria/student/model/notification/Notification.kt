package com.belriria.student.model.notification

import android.os.Parcelable
import client.actions.NotificationType
import com.belriria.student.model.billing.sales.SalesInfo
import kotlinx.parcelize.Parcelize

/**
 * An in-app message from the server. Parcelable so it can travel to the in-app message screen as
 * its navigation argument; buttons keep the server's order (the first is the primary button).
 */
@Parcelize
data class Notification(
    val id: Long,
    val type: NotificationType,
    val title: String?,
    val description: String?,
    val buttons: List<NotificationButton>,
    val salesInfo: SalesInfo?,
) : Parcelable
