/*
 * Wraps a billing client in flow-based billing operations. Most methods put one client call inside
 * a cold flow, so the call runs only when the flow is collected, and again on each collection.
 * Purchase observation reads the client's purchases() stream and picks out the purchase for one
 * product. For non-subscriptions it consumes that purchase before passing it on. The price helpers
 * pass a currency and an amount to the price adapter to get display strings.
 */
package app.billing

import android.app.Activity
import api.PurchaseApi
import billing.IBillingClient
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase as PurchaseDetails
import com.android.billingclient.api.PurchaseHistoryResult
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import priceformat.PriceAdapter
import pricing.Price

class BillingServiceImpl(
    private val productApi: PurchaseApi,
    private val billingClient: IBillingClient,
    private val priceAdapter: PriceAdapter,
) : BillingService {

    override val billingErrorCode = billingClient.billingErrorCode

    private fun queryProductDetails(productIds: List<Product>): PurchaseFlow {
        // Queries details for one fixed store id plus each product's storeId. The HashSet drops
        // duplicates, so two products that share storeId "x" give a set of two ids, not three.
        return billingClient.querySkuDetails(
            (listOf("playstore_01_1_s_001") + productIds.map { product ->
                product.storeId
            }).toHashSet()
        ).let {
            // The query result is wrapped together with the requested product list and this
            // service.
            PurchaseFlow(it, productIds, this)
        }
    }

    override fun purchase(activity: Activity, productId: String) =
            billingClient.startPurchasingFlow(activity, productId)

    private fun getPurchaseUpdates(): Flow<PurchaseDetails> {
        return billingClient.purchases()
    }

    override fun observePurchase(currentProduct: Product): Flow<PurchaseDetails> {
        val id = currentProduct.id
        return flow {
            // Waits for the first update whose product list contains this product's id, then stops
            // collecting. first() throws NoSuchElementException if the stream ends with no match.
            emit(getPurchaseUpdates().first { purchase -> purchase.products.contains(id) })
        }.flatMapLatest { purchase ->
            if (currentProduct.type.isSubscription) {
                flowOf(purchase)
            } else {
                // A non-subscription purchase is consumed first. Once consumption returns, the
                // purchase itself is emitted, not the consume result.
                consumePurchase(purchase).map { purchase }
            }
        }
    }

    override fun consumePurchase(purchaseDetails: PurchaseDetails): Flow<ConsumeResult> {
        return flow {
            emit(billingClient.doConsumePurchase(purchaseDetails))
        }
    }

    override fun queryPurchases(): ProductSource {
        return ProductSource(billingClient.purchases())
    }

    override fun observePurchaseUpdates(): Flow<PurchaseDetails> {
        return flow {
            emitAll(getPurchaseUpdates())
        }.transformLatest { purchase ->
            emit(purchase)
        }
    }

    override fun reconnect(): Flow<ConnectionResult> {
        return flow {
            emit(billingClient.reconnect())
        }
    }

    override fun queryPurchaseHistory(): Flow<PurchaseHistoryResult> {
        return flow {
            emit(billingClient.queryPurchaseHistory())
        }
    }

    override fun queryRelatedProducts(product: Product): PurchaseFlowHolder {
        val purchaseFlow = flowOf(listOf(product))
            .transformLatest { products ->
                emitAll(queryProductDetails(products))
            }

        return PurchaseFlowHolder(purchaseFlow)
    }

    private fun formatPrice(price: Price): String {
        return priceAdapter.format(price.currencyCode, price.amount)
    }

    private fun formatPricePerPeriod(price: Price, periods: Int): String {
        return priceAdapter.formatPerPeriod(periods, price.currencyCode, price.amount)
    }

    // Only formats when there is at least one introductory cycle.
    private fun formatIntroductoryPrice(price: Price, introCycles: Int, introAmount: Long, periods: Int): String? {
        // Only the currency comes from price, and the amount shown is introAmount. An introCycles
        // of 0 or less gives null.
        return if (introCycles > 0) {
            priceAdapter.formatIntroductory(periods, price.currencyCode, introAmount)
        } else {
            null
        }
    }
}
