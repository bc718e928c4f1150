/*
 * Plain data types that carry Play Billing results, such as product details, purchases and
 * purchase outcomes, between the billing code and its callers.
 */
package billingmodel

import com.android.billingclient.api.BillingResult
import com.belriria.student.model.billing.Product
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * The store's answer to a product details query.
 */
data class ProductDetailsResponse(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>,
)

/**
 * A purchase the store reported, with the price it was made at.
 */
data class PurchaseData(
    val purchase: Purchase,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long,
)

/**
 * How the store's purchase screen ended: paid (the purchase may still be pending), or not.
 */
sealed class SetupMode {
    data class Success(val purchaseData: PurchaseData) : SetupMode()
    /**
     * Carries nothing, so from this value alone a caller cannot tell a cancel from an error.
     */
    data object Failure : SetupMode()
}

/**
 * A product on sale with its details in the store.
 */
data class StoreProduct(
    val product: Product,
    val details: ProductDetails,
)
