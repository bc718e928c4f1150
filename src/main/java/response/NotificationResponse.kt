/*
 * A Gson model of an in-app message and its buttons. Every content field is nullable, so nothing
 * in these classes enforces the rule that simple messages carry their content.
 */
package response

import com.google.gson.annotations.SerializedName

/**
 * One in-app message as the server sends it; type is NotificationType.type and each button id a
 * ClientAction.id. Simple messages must carry a title, a description and buttons.
 */
data class NotificationResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("buttons")
    val buttons: List<Button>?,
    @SerializedName("sales_info")
    val salesInfo: SalesInfoResponse?,
) {
    /**
     * A button of the message: id picks the action, and text and url are each optional.
     */
    data class Button(
        @SerializedName("id")
        val id: String,
        @SerializedName("text")
        val text: String?,
        @SerializedName("url")
        val url: String?,
    )
}
