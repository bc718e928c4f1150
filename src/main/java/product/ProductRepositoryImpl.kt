/*
 * Implements the product repository. A purchase runs in a fixed order. First the store's purchase
 * screen, then the server's verification of the purchase token. Next comes either the store
 * acknowledgement of a paid purchase or a queued background verification of a pending one. Only
 * then is the verified user emitted. Users from the API pass through mapToEntity and mapToDomain
 * before they are emitted.
 */
package product

import android.app.Activity
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import api.PurchaseApi
import app.billing.BillingService
import billing.IBillingClient
import billingmodel.SetupMode
import com.android.billingclient.api.Purchase
import app.user.repository.mapToDomain
import app.user.repository.mapToEntity
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import verification.VerifyProductRequest

/**
 * Products and purchases over the purchase API and the store's billing service; a paid purchase is
 * acknowledged with the billing client. Every flow is cold: each collection calls the API
 * again and emits one value; failures reach the collector.
 */
class ProductRepositoryImpl(
    private val purchaseApi: PurchaseApi,
    private val billingService: BillingService,
    private val billingClient: IBillingClient,
) : ProductRepository {

    /**
     * Emits the API's subscription progress once per collection.
     */
    override fun observeProgress(userId: Int) = flow {
        emit(purchaseApi.getSubscriptionProgress(userId))
    }

    override fun observeCourseProgress(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        userId: Int,
    ) = flow {
        // The languages are sent by their codes. A null response or a null progress emits null.
        emit(purchaseApi.getCourseProgress(userId, targetLanguage.code, sourceLanguage.code)?.progress)
    }

    /**
     * This is a getter, so every read returns the billing service's own flow.
     */
    override val billingErrorCode get() = billingService.billingErrorCode

    override fun getStoreProducts() = flow {
        // Only id, storeId and type are taken from each API entry.
        val products = purchaseApi.getProducts().list.map { Product(it.id, it.storeId, it.type) }
        // Each product is looked up in the store in turn, and the first list it yields is kept.
        // The results are flattened in the API's order, so a product the store does not know adds
        // nothing.
        emit(products.flatMap { billingService.queryRelatedProducts(it).products.first() })
    }

    override fun purchase(activity: Activity, product: Product) = flow {
        // Only the first result of the purchase screen is used.
        when (val result = billingService.purchase(activity, product.storeId).first()) {
            // A failed purchase is neither verified nor acknowledged.
            SetupMode.Failure -> emit(null)
            is SetupMode.Success -> {
                val purchase = result.purchaseData.purchase
                val isPending = purchase.purchaseState == Purchase.PurchaseState.PENDING
                // The pending flag tells the server that the purchase is not paid yet.
                val request = VerifyProductRequest(product.storeId, purchase.purchaseToken, isPending)
                // The server verifies the purchase before anything is acknowledged. If this call
                // throws, the flow fails and the purchase is neither acknowledged nor queued.
                val user = purchaseApi.verifyPurchase(request).user?.mapToEntity()?.mapToDomain()
                // The store refunds a paid purchase that is not acknowledged; a pending one is not
                // paid yet: the worker verifies it once, when the network is there.
                if (!isPending) {
                    // Suspends until the acknowledgement's first emission, so the user is emitted
                    // only after it.
                    billingClient.acknowledge(purchase).first()
                } else {
                    // The work is unique by the worker's class name and uses KEEP. While one such
                    // verification is queued, another request adds no second worker.
                    WorkManager.getInstance(activity).enqueueUniqueWork(
                        VerifyPendingPurchaseWorker::class.java.name, ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<VerifyPendingPurchaseWorker>()
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build(),
                    )
                }
                // Reached on both branches, after the acknowledgement or after the enqueue.
                emit(user)
            }
        }
    }

    /**
     * Emits null when the response holds no user.
     */
    override fun verifyPurchase(request: VerifyProductRequest) = flow {
        emit(purchaseApi.verifyPurchase(request).user?.mapToEntity()?.mapToDomain())
    }

    override fun getProductDetails(product: Product) = flow {
        val response = purchaseApi.getProduct(product.id)
        // Keeps the product's other fields and replaces storeId and type with the server's values.
        emit(product.copy(storeId = response.storeId, type = response.type))
    }

    override fun getPriceDetails(product: Product) = flow {
        emit(purchaseApi.getPriceDetails(product.id))
    }

    override fun getPurchases() = flow {
        val response = purchaseApi.restorePurchase()
        // Either field may be null. A failing restore call fails the flow.
        emit(RestoredPurchase(response.productId, response.user?.mapToEntity()?.mapToDomain()))
    }

    override fun getPendingPurchases() = flow {
        // Null when the server's response carries no user.
        emit(purchaseApi.verifyPendingPurchase().user?.mapToEntity()?.mapToDomain())
    }
}
