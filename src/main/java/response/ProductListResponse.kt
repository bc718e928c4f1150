package response

import com.google.gson.annotations.SerializedName

/**
 * The products on sale.
 */
data class ProductListResponse(
    @SerializedName("list")
    val list: List<ProductResponse>,
)
