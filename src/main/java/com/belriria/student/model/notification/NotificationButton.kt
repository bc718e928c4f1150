package com.belriria.student.model.notification

import android.os.Parcelable
import client.actions.ClientAction
import kotlinx.parcelize.Parcelize

/**
 * One button of an in-app message: what tapping it does, its label, and the address OPEN_URL
 * opens (null for the other actions).
 */
@Parcelize
data class NotificationButton(
    val action: ClientAction,
    val text: String?,
    val url: String?,
) : Parcelable
