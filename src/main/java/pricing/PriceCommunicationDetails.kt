package pricing

import com.google.gson.annotations.SerializedName

/**
 * How the shop presents a product's price, as the product repository reports it: the price of a
 * period, the period's months and what it saves against paying month by month.
 */
data class PriceCommunicationDetails(
    @SerializedName("price")
    val price: String,
    @SerializedName("period_months")
    val periodMonths: Int,
    @SerializedName("savings_percent")
    val savingsPercent: Int,
)
