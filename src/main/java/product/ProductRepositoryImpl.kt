package product

import api.PurchaseApi
import app.user.repository.mapToDomain
import app.user.repository.mapToEntity
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.flow

/**
 * Products and purchases over the purchase API. Every flow is cold: each collection calls the API
 * again and emits one value; failures reach the collector.
 */
class ProductRepositoryImpl(
    private val purchaseApi: PurchaseApi,
) : ProductRepository {

    override fun observeProgress(userId: Int) = flow {
        emit(purchaseApi.getSubscriptionProgress(userId))
    }

    override fun observeCourseProgress(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        userId: Int,
    ) = flow {
        emit(purchaseApi.getCourseProgress(userId, targetLanguage.code, sourceLanguage.code).progress)
    }

    override fun getProductDetails(product: Product) = flow {
        val response = purchaseApi.getProduct(product.id)
        emit(product.copy(storeId = response.storeId, type = response.type))
    }

    override fun getPriceDetails(product: Product) = flow {
        emit(purchaseApi.getPriceDetails(product.id))
    }

    override fun getPurchases() = flow {
        val response = purchaseApi.restorePurchase()
        emit(RestoredPurchase(response.productId, response.user?.mapToEntity()?.mapToDomain()))
    }

    override fun getPendingPurchases() = flow {
        emit(purchaseApi.verifyPendingPurchase().user?.mapToEntity()?.mapToDomain())
    }
}
