package response

import com.google.gson.annotations.SerializedName

/**
 * The user's unread in-app messages, in the order the server shows them.
 */
data class NotificationListResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationResponse>,
)
