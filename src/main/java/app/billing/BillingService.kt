/*
 * Defines the store abstraction as Flow-returning operations, plus the wrappers some of them
 * return. PurchaseFlow adapts a raw details answer: for each requested Product, in the request's
 * order, it takes the first details entry whose productId equals the product's storeId and pairs
 * the two as a StoreProduct. A null answer or a null list gives an empty list. For example,
 * products A and B with store ids a and b, answered with details for b only, yield just
 * StoreProduct(B, b's details).
 */
package app.billing

import android.app.Activity
import billingmodel.ProductDetailsResponse
import billingmodel.SetupMode
import billingmodel.StoreProduct
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The store as the app uses it: its products' details, the purchase screen, the purchases it
 * reports and their consumption, its connection and the account's purchase history.
 */
interface BillingService {
    /**
     * The code of the store's last failed connection, null while none failed.
     */
    val billingErrorCode: StateFlow<Int?>

    /**
     * Needs an Activity because the store's purchase screen is launched from it.
     */
    fun purchase(activity: Activity, productId: String): Flow<SetupMode>

    /**
     * The purchase of [currentProduct] the store reports next; a one-time product is consumed.
     */
    fun observePurchase(currentProduct: Product): Flow<Purchase>

    /**
     * Consuming a purchase is what lets a one-time product be bought again.
     */
    fun consumePurchase(purchaseDetails: Purchase): Flow<ConsumeResult>

    fun queryPurchases(): ProductSource

    /**
     * All purchase updates, not filtered to one product as observePurchase is.
     */
    fun observePurchaseUpdates(): Flow<Purchase>

    fun reconnect(): Flow<ConnectionResult>

    fun queryPurchaseHistory(): Flow<PurchaseHistoryResult>

    /**
     * The store details of [product], queried with the products always asked for beside it.
     */
    fun queryRelatedProducts(product: Product): PurchaseFlowHolder
}

/**
 * Whether the store is connected again.
 */
typealias ConnectionResult = Boolean

/**
 * The purchases the store reports.
 */
class ProductSource(val purchases: Flow<Purchase>)

/**
 * The products a query was made for, with their details in the store.
 */
class PurchaseFlowHolder(val products: Flow<List<StoreProduct>>)

/**
 * The store's answer to a details query of [products], as those of them the store sells, with
 * their details; the other ids of the query are left out.
 */
class PurchaseFlow(
    details: Flow<ProductDetailsResponse?>,
    products: List<Product>,
    service: BillingService,
) : Flow<List<StoreProduct>> by details.map({ response ->
    products.mapNotNull { product ->
        response?.productDetailsList?.firstOrNull { it.productId == product.storeId }?.let { StoreProduct(product, it) }
    }
})
