/*
 * Wraps the Play Billing library behind IBillingClient, exposing subscription queries and the
 * purchase flow as cold Kotlin Flows. Each public call goes through the private withTimeout
 * extension, which builds the BillingClient on demand, starts a connection when isConnected is
 * false and waits for it before running the wrapped query. querySkuDetails fills the
 * productDetails cache, and both startPurchasingFlow and onPurchasesUpdated read products from it,
 * so details must be queried before a purchase starts. Purchase outcomes arrive in
 * onPurchasesUpdated and are published through purchaseResult, which startPurchasingFlow and
 * purchases() observe. The first activity destroyed after the client is built ends the connection
 * and clears the client, so the next call rebuilds it.
 */
package com.belriria.student.feature.billing.billing_client

import android.app.Activity
import android.app.Application
import android.os.Bundle

import billing.IBillingClient

import billingmodel.ProductDetailsResponse
import billingmodel.PurchaseData
import billingmodel.SetupMode

import billingutils.pricingPhase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import verification.VerifyProductRequest

class PlayStoreBillingClient(
    private val application: Application,
) : IBillingClient, PurchasesUpdatedListener, Application.ActivityLifecycleCallbacks {

    /**
     * Null until withTimeout first builds it, and reset to null in onActivityDestroyed; the
     * methods that use !! rely on withTimeout having run just before.
     */
    private var billingClient: BillingClient? = null

    /**
     * Receives the response code of a failed setup; nothing here sets it back to null after a
     * later successful setup.
     */
    private val _billingErrorCode = MutableStateFlow(value = null as Int?)
    override val billingErrorCode: StateFlow<Int?> = _billingErrorCode.asStateFlow()

    private val _verifyProductRequest = MutableStateFlow(value = null as VerifyProductRequest?)

    private val verifyProductRequest: StateFlow<VerifyProductRequest?> = _verifyProductRequest.asStateFlow()

    /**
     * Gate that withTimeout waits on: true after an OK setup, false after a disconnect or an
     * activity teardown.
     */
    private val isConnected = MutableStateFlow(false)
    /**
     * Keyed by productId; entries are only added or overwritten, never removed.
     */
    private var productDetails: MutableMap<String, ProductDetails> = mutableMapOf()

    /**
     * Latest purchase outcome, null while none is pending.
     */
    private val purchaseResult = MutableStateFlow<SetupMode?>(null)


    /**
     * Eligible means no subscription history: an empty list gives true, any record gives false,
     * and a missing client gives null. A non-OK result throws BillingException. The connection
     * wait is shortened to three seconds.
     */
    override fun getFreeTrialEligibility(): Flow<Boolean?> {
        return flow {
            emit(
                queryPurchaseHistory(
                    QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )?.isEmpty()
            )
        }.withTimeout(CHECK_TRIAL_TIMEOUT)
    }

    /**
     * The configured timeout only limits the connection wait, so once the billing UI is shown this
     * flow waits for onPurchasesUpdated without a time limit.
     */
    override fun startPurchasingFlow(activity: Activity, productId: String): Flow<SetupMode> {
        return flow {
            val client = billingClient

            // getValue throws NoSuchElementException if querySkuDetails has not cached this
            // productId.
            val details = productDetails.getValue(productId)
            // Only the first subscription offer's token is used; with no offers the product is
            // launched without a token.
            val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken

            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
            if (offerToken != null) {
                productDetailsParams.setOfferToken(offerToken)
            }
            val launchBillingFlow = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                .build()

            // Cleared so that only the result of this purchase gets emitted
            purchaseResult.value = null
            client?.launchBillingFlow(
                activity,
                launchBillingFlow,
            )
            // Suspends until onPurchasesUpdated posts a Success or Failure for this launch.
            emit(purchaseResult.filterNotNull().first())
        }.withTimeout()
    }

    /**
     * Every id is queried as a subscription; the returned details are cached before emitting, so a
     * following startPurchasingFlow can find them.
     */
    override fun querySkuDetails(queryParams: HashSet<String>): Flow<ProductDetailsResponse?> {
        return flow {
            val response = queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(queryParams.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    })
                    .build()
            )
            // A null response, meaning no client, leaves the cache unchanged.
            response?.let { updateProductDetails(it.productDetailsList) }
            emit(response)
        }.withTimeout()
    }

    /**
     * Emits the user's current subscription purchases, or null with no client; a non-OK code
     * throws BillingException.
     */
    override fun purchaseOfCurrentUser(): Flow<List<Purchase>?> {
        return flow {
            emit(
                queryPurchases(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
        }.withTimeout()
    }

    /**
     * Emits the OK result; any other response code throws BillingException in the collector.
     */
    override fun acknowledge(purchase: Purchase): Flow<BillingResult?> {
        return flow {
            emit(
                acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
            )
        }.withTimeout()
    }

    /**
     * Drops null and Failure values; because purchaseResult is a StateFlow, a new collector
     * immediately receives a Success that is already stored.
     */
    override fun purchases(): Flow<Purchase> =
        purchaseResult.filterIsInstance<SetupMode.Success>().map { it.purchaseData.purchase }

    /**
     * The !! holds because withTimeout builds the client before this block runs; the consume
     * result's response code is passed back unchecked.
     */
    override suspend fun doConsumePurchase(purchase: Purchase): ConsumeResult = flow {
        emit(billingClient!!.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()))
    }.withTimeout().first()

    /**
     * Returns true only after the connection wait succeeds; otherwise the
     * TimeoutCancellationException from withTimeout propagates to the caller.
     */
    override suspend fun reconnect(): Boolean = flow { emit(true) }.withTimeout().first()

    /**
     * Unlike the private overload, this returns the raw result without checking its response code.
     */
    override suspend fun queryPurchaseHistory(): PurchaseHistoryResult = flow {
        emit(billingClient!!.queryPurchaseHistory(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()))
    }.withTimeout().first()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the first purchase in the list and its first product are used to build the result.
        val object1 = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
            val purchase = purchases.first()
            // The !! throws if this product's details were never cached by querySkuDetails.
            val productDetails = productDetails[purchases.first().products.first()]!!
            val priceCurrencyCode =
                if (productDetails.productType != BillingClient.ProductType.SUBS)
                    productDetails.oneTimePurchaseOfferDetails!!
                        .priceCurrencyCode
                else
                    productDetails.subscriptionOfferDetails?.pricingPhase()!!
                        .priceCurrencyCode

            // Micros are millionths of the currency unit, so 4990000 with priceCurrencyCode USD
            // means 4.99 USD.
            val priceAmountMicros =
                if (productDetails.productType != BillingClient.ProductType.SUBS)
                    productDetails.oneTimePurchaseOfferDetails!!
                        .priceAmountMicros
                else
                    productDetails.subscriptionOfferDetails?.pricingPhase()!!
                        .priceAmountMicros

            SetupMode.Success(
                PurchaseData(
                    purchase,
                    priceCurrencyCode,
                    priceAmountMicros
                )
            )
        } else {
            // Every non-OK code, including a user cancel, and an empty purchase list collapse into
            // Failure, so the response code is not passed on.
            SetupMode.Failure
        }
        purchaseResult.value = object1
    }


    /**
     * Returns null only when no client exists; a non-OK code or a null list throws
     * BillingException instead.
     */
    private suspend fun queryPurchaseHistory(
        params: QueryPurchaseHistoryParams
    ): List<PurchaseHistoryRecord>? {
        return billingClient?.queryPurchaseHistory(params)?.let { result ->
            val billingResult = result.billingResult
            val list = result.purchaseHistoryRecordList
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || list == null) {
                throw BillingException(billingResult.responseCode)
            }
            list
        }
    }

    /**
     * Returns null with no client and throws BillingException for any code other than OK.
     */
    private suspend fun acknowledgePurchase(
        params: AcknowledgePurchaseParams
    ): BillingResult? {
        return billingClient?.acknowledgePurchase(params)?.let { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                throw BillingException(result.responseCode)
            }
            result
        }
    }

    private fun updateProductDetails(details: List<ProductDetails>) {
        productDetails.putAll(details.associateBy { it.productId })
    }


    /**
     * Wraps the result and list into ProductDetailsResponse only on OK with a non-null list;
     * otherwise it throws BillingException.
     */
    private suspend fun queryProductDetails(
        params: QueryProductDetailsParams
    ): ProductDetailsResponse? {
        return billingClient?.queryProductDetails(params)?.let { result ->
            val billingResult = result.billingResult
            val list = result.productDetailsList
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || list == null) {
                throw BillingException(billingResult.responseCode)
            }
            ProductDetailsResponse(billingResult, list)
        }
    }

    private suspend fun queryPurchases(
        params: QueryPurchasesParams
    ): List<Purchase>? {
        // Unlike the other private queries, this checks only the response code, not whether
        // purchasesList is null.
        return billingClient?.queryPurchasesAsync(params)?.let { result ->
            val billingResult = result.billingResult
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw BillingException(billingResult.responseCode)
            }
            result.purchasesList
        }
    }

    /**
     * Connects asynchronously; the callback flips isConnected later, which is what withTimeout
     * waits on.
     */
    private fun startConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        isConnected.value = true
                    }
                    else -> {
                        // A failed setup leaves isConnected false, so callers waiting in
                        // withTimeout time out while the code is published here.
                        _billingErrorCode.value = result.responseCode
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // The next withTimeout call sees false and calls startConnection again on the same
                // client.
                isConnected.value = false
            }
        })
    }

    private fun createBillingClient() {

        val billingClientBuilder = BillingClient.newBuilder(application)

        billingClientBuilder.setListener(this)
        billingClientBuilder.enablePendingPurchases()

        billingClient = billingClientBuilder.build()

        // Registration lets onActivityDestroyed tear the client down; it is undone there and
        // redone on the next build.
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * The code only appears in the message, for example "Billing Error: 7" for response code 7.
     */
    class BillingException(private val responseCode: Int) : Exception("Billing Error: $responseCode")

    // Sets up and connects the billing client if needed, waits for the connection, then collects this flow
    private fun <T> Flow<T>.withTimeout(timeoutMillis: Long = BILLING_INIT_TIMEOUT): Flow<T> {
        val baseFlow = this
        return flow {
            if (billingClient == null) {
                createBillingClient()
            }
            if (!isConnected.value) {
                startConnection()
            }
            // Only this connection wait is time-limited; emitAll below runs with no timeout.
            kotlinx.coroutines.withTimeout(timeoutMillis) {
                isConnected.first { it }
            }
            emitAll(baseFlow)
        }
    }

    companion object {
        /**
         * Default connection wait of 30 seconds for every call except the trial check.
         */
        private const val BILLING_INIT_TIMEOUT = 30000L
        /**
         * Three-second connection wait used only by getFreeTrialEligibility.
         */
        private const val CHECK_TRIAL_TIMEOUT = 3000L
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //no-op
    }

    override fun onActivityStarted(activity: Activity) {
        //no-op
    }

    override fun onActivityResumed(activity: Activity) {
        //no-op
    }

    override fun onActivityPaused(activity: Activity) {
        //no-op
    }

    override fun onActivityStopped(activity: Activity) {
        //no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs for whichever activity is destroyed first; unregistering means later activities are
        // ignored until createBillingClient registers again.
        isConnected.value = false
        billingClient?.endConnection()
        // Clearing the field makes the next withTimeout call build a fresh client.
        billingClient = null
        application.unregisterActivityLifecycleCallbacks(this)
    }
}
