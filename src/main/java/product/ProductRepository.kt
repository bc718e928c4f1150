package product

import android.app.Activity
import app.user.repository.CourseProgress
import billingmodel.StoreProduct
import app.user.repository.SubscriptionProgress
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import pricing.PriceCommunicationDetails
import verification.VerifyProductRequest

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
     * The code of the store's last failed connection, null while none failed.
     */
    val billingErrorCode: StateFlow<Int?>

    /**
     * The products on sale with their details in the store; those the store does not sell are
     * left out.
     */
    fun getStoreProducts(): Flow<List<StoreProduct>>

    /**
     * Buys [product] in the store's purchase screen over [activity]: emits null when the screen
     * ends unpaid, else the user as the server updated it after verifying the purchase.
     */
    fun purchase(activity: Activity, product: Product): Flow<User?>

    /**
     * Emits the user as the server updated it after verifying a store purchase.
     */
    fun verifyPurchase(request: VerifyProductRequest): Flow<User?>

    /**
     * Emits the product again with its store id and type as the server has them.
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
