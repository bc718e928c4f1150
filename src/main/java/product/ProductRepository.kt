package product

import app.user.repository.CourseProgress
import app.user.repository.SubscriptionProgress
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import pricing.PriceCommunicationDetails

/**
 * Products on sale, their prices, and the user's progress that a subscription covers.
 */
interface ProductRepository {
    fun observeProgress(userId: Int): Flow<SubscriptionProgress>

    fun observeCourseProgress(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        userId: Int,
    ): Flow<CourseProgress?>

    /**
     * Emits the product again with its store price filled in.
     */
    fun getProductDetails(product: Product): Flow<Product>

    fun getPriceDetails(product: Product): Flow<PriceCommunicationDetails>

    /**
     * Restores the purchase on record for the signed-in account; fails when there is none.
     */
    fun getPurchases(): Flow<RestoredPurchase>

    /**
     * Emits the user once a purchase left pending is verified, or null when nothing was pending.
     */
    fun getPendingPurchases(): Flow<User?>
}
