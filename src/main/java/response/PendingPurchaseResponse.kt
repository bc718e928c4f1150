package response

import com.google.gson.annotations.SerializedName
import model.UserResponse

/**
 * The user after a pending purchase was verified, or null when nothing was pending.
 */
data class PendingPurchaseResponse(
    @SerializedName("user")
    val user: UserResponse?,
)
