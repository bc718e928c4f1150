/*
 * Sends one navigation event to the cancel-subscription step, with isPro fixed to true.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.first

class NavigateToCancelSubscriptionCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl,
) {

    suspend operator fun invoke() {
        viewModel.actions.send(
            event = InstitutionalLoginEvent.Navigate(
                navigationEvent = InstitutionalLoginStep.CancelSubscription,
                isPro = true,
                dktLoginRequirement = viewModel._dktLoginRequirement.first(),
            )
        )
    }
}
