/*
 * Coroutine face of Google Play Billing: product queries and purchase handling return flows or
 * suspend, and connection failures surface as a state flow.
 */
package billing

import android.app.Activity
import billingmodel.ProductDetailsResponse
import billingmodel.SetupMode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The store the app sells its subscriptions through: product details with their prices, the
 * purchase flow, the account's purchases, their acknowledgement or consumption, and their history.
 * Each call connects first.
 */
interface IBillingClient {
    /**
     * The code of the last failed connection, null while none failed.
     */
    val billingErrorCode: StateFlow<Int?>

    /**
     * True when the account may still start a free trial.
     */
    fun getFreeTrialEligibility(): Flow<Boolean?>

    /**
     * Emits the outcome of the store's purchase screen for [productId], whose details must have
     * been queried first.
     */
    fun startPurchasingFlow(activity: Activity, productId: String): Flow<SetupMode>

    /**
     * Takes product ids; the nullable result means a collector must handle a missing response.
     */
    fun querySkuDetails(queryParams: HashSet<String>): Flow<ProductDetailsResponse?>

    /**
     * The list is nullable, so a missing result is different from an empty list.
     */
    fun purchaseOfCurrentUser(): Flow<List<Purchase>?>

    /**
     * Play Billing refunds a purchase left unacknowledged for three days, so each new one from
     * purchases() needs this or doConsumePurchase.
     */
    fun acknowledge(purchase: Purchase): Flow<BillingResult?>

    /**
     * Emits each purchase a purchase screen ends with.
     */
    fun purchases(): Flow<Purchase>

    /**
     * Consumes a one-time purchase, which the account can then buy again.
     */
    suspend fun doConsumePurchase(purchase: Purchase): ConsumeResult

    /**
     * Connects when not connected and waits for the connection: true once connected.
     */
    suspend fun reconnect(): Boolean

    /**
     * Suspends instead of returning a flow; the result holds the BillingResult together with the
     * history records.
     */
    suspend fun queryPurchaseHistory(): PurchaseHistoryResult
}
