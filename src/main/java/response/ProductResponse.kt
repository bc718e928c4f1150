package response

import com.belriria.student.model.billing.ProductType
import com.google.gson.annotations.SerializedName

/**
 * A product on sale as the server knows it; storeId is its id in the store.
 */
data class ProductResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("store_id")
    val storeId: String,
    @SerializedName("type")
    val type: ProductType,
)
