/*
 * Cancels the B2C user's subscription through the repository and reports the result as
 * InstitutionalLoginEvent.Update messages on the view model's actions channel. It first waits for
 * a non-null B2C auth token. It sets the loading flag when the request flow starts and wraps that
 * flow in viewModel.processErrors. Each emitted value sends a CancelSubscriptionSuccess step.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.*

internal class CancelSubscriptionCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl,
) {

    suspend fun invoke() {
        viewModel.processErrors(viewModel.subscriptionRepository.cancelSubscription(
            viewModel.b2cUserAuthToken.filterNotNull().first()
        ).onStart {
            viewModel._isLoading.value = true
        }) {
            onError { error ->
                when {
                    // Only API codes 619 and 620 are handled here: they send a
                    // CancelSubscriptionError step whose FAQ type depends on the code, and false
                    // is returned to processErrors. Any other error returns true.
                    error is BelririaApiError && (error.code == 619 || error.code == 620) -> {
                        viewModel.actions.send(
                            InstitutionalLoginEvent.Update(
                                step = InstitutionalLoginStep.CancelSubscriptionError,
                                dktLoginRequirement = viewModel._dktLoginRequirement.filterNotNull().first(),
                                isPro = viewModel._isPro.filterNotNull().first(),
                                faqType = when (error.code) {
                                    619 -> CancelSubscriptionFaqType.IOS
                                    620 -> CancelSubscriptionFaqType.GENERIC
                                    else -> error(message = "Invalid error code for cancel subscription!")
                                }
                            )
                        )
                        false
                    }

                    else -> true
                }
            }
        }.onCompletion {
            // onCompletion runs after normal completion, an error or cancellation alike, so the
            // flag raised in onStart is reset in each case.
            viewModel._isLoading.value = false
        }.collect {
            viewModel.actions.send(InstitutionalLoginEvent.Update(step = InstitutionalLoginStep.CancelSubscriptionSuccess, dktLoginRequirement = viewModel._dktLoginRequirement.filterNotNull().first(), isPro = viewModel._isPro.filterNotNull().first()))
        }
    }

}
