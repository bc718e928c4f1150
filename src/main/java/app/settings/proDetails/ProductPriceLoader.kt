/*
 * Fetches product details for a Pro user's paid subscription and writes them back into the view
 * model's user state.
 */
package app.settings.proDetails

import com.belriria.student.model.user.ActivationType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Handles fetching and setting the product price data asynchronously.
 */
class ProductPriceLoader(private val viewModel: ProDetailsViewModelImpl) {

    suspend operator fun invoke() {
        // Waits for the first non-null user.
        val user = viewModel.user.filterNotNull().first()
        val subscriptionState = user.subscriptionState

        if (!user.isPro || user.isDktMember) return

        val payment = subscriptionState.payment

        // Coupon activations, payments without a product and cross-platform subscriptions have
        // nothing to fetch here.
        if (payment.activationType == ActivationType.COUPON || payment.product == null || payment.isCrossPlatformSubscription) return

        viewModel.processErrors(viewModel.productRepository.getProductDetails(payment.product)) {
            retry("getProductPrice", ProductPriceErrorHandler(viewModel))
        }
            .collectLatest { product ->
                viewModel.mutableUser.value = user.copy(
                    subscriptionState = subscriptionState.copy(
                        payment = subscriptionState.payment.copy(product = product)
                    )
                )
            }
    }

}
