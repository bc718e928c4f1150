/*
 * Serves subscription data from PurchaseApi. Three methods each wrap one request in a cold flow
 * that emits a single mapped result per collection, and one runs the e-form query in a child
 * coroutine that turns an IOException into a failure.
 */
package app.subscription

import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import api.PurchaseApi
import auth.AuthenticatorViewModelImpl
import billing.CancelSubscriptionResult
import billing.toPromotionCodeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.lesson.Fallible
import java.io.IOException
import kotlinx.coroutines.flow.flow
import mapper.SalesInfoMapper

class SubscriptionRepositoryImpl(
    private val subscriptionApi: PurchaseApi
) : SubscriptionRepository {

    /**
     * Nothing is sent until the flow is collected, and API exceptions reach the collector.
     */
    override fun redeemPromotionCode(code: String): Flow<PromotionCodeResult> = flow {
        val promotionCode = subscriptionApi
            .redeemCoupon(AuthenticatorViewModelImpl(code))
            .toPromotionCodeResult()
        emit(promotionCode)
    }

    override fun getSales(salesPosition: SalesPosition): Flow<SalesInfo> = flow {
        val salesInfo = subscriptionApi
            .getSalesPosition(salesPosition.id)
            .let { SalesInfoMapper.toSalesInfo(it, salesPosition) }
        emit(salesInfo)
    }

    override fun cancelSubscription(authToken: String): Flow<CancelSubscriptionResult> = flow {
        val result = subscriptionApi.cancelSubscription(authToken, "")
            .isSuccessful
            .let(::CancelSubscriptionResult)
        emit(result)
    }

    /**
     * coroutineScope waits for the async child, so the returned Deferred is already complete.
     */
    override suspend fun getActiveEFormCancellationRequested(): Deferred<Fallible<Unit>> = coroutineScope {
        async {
            try {
                Fallible.Success(subscriptionApi.getActiveEFormCancellationRequest())
            } catch (e: IOException) {
                Fallible.Failure(e)
            }
        }
    }
}
