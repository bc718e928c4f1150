package response

import com.google.gson.annotations.SerializedName

/**
 * A sales offer as the server sends it; notificationId names the message that carried it, if any.
 */
data class SalesInfoResponse(
    @SerializedName("user_has_trial")
    val userHasTrial: Boolean,
    @SerializedName("trial_text")
    val trialText: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("cta_title")
    val ctaTitle: String,
    @SerializedName("notification_id")
    val notificationId: Long?,
)
