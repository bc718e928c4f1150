package app.subscription

import billing.CancelSubscriptionResult
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Deferred
import app.lesson.Fallible

/**
 * Each call returns a Flow, so no work starts until it is collected.
 */
interface SubscriptionRepository {

    fun redeemPromotionCode(code: String): Flow<PromotionCodeResult>

    fun getSales(salesPosition: SalesPosition): Flow<SalesInfo>

    fun cancelSubscription(authToken: String): Flow<CancelSubscriptionResult>

    /**
     * Whether the user has an open request to cancel the subscription on the e-form: a success
     * when there is one, else a failure with the server's error.
     */
    suspend fun getActiveEFormCancellationRequested(): Deferred<Fallible<Unit>>
}
