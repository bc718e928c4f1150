/*
 * Sends one navigation event to the public-administration auth success step, carrying the first
 * isPro value.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.first

class NavigateToPublicAdministrationVerificationSuccessCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl
) {

    suspend operator fun invoke() {
        viewModel.actionChannel.send(
            event = InstitutionalLoginEvent.Navigate(
                navigationEvent = InstitutionalLoginStep.PublicAdministrationAuthSuccess,
                isPro = viewModel.isPro.first(),
            )
        )
    }
}
