package verification

import com.google.gson.annotations.SerializedName

/**
 * A store purchase the server is asked to verify: the store's product id and the purchase token.
 */
data class VerifyProductRequest(
    @SerializedName("store_id") val storeId: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("pending") val isPending: Boolean,
)
