package response

import com.google.gson.annotations.SerializedName
import model.UserResponse

/**
 * A restored purchase: the product it bought and the user as the server now has it.
 */
data class RestorePurchaseResponse(
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("user")
    val user: UserResponse?,
)
