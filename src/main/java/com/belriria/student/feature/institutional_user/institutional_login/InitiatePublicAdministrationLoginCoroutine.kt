/*
 * Starts a public-administration login by fetching an auth token for the institution and passing
 * the result through the view model's error handling. Each value the resulting flow emits starts
 * email-verification polling.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.collectLatest

class InitiatePublicAdministrationLoginCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl,
    private val institutionId: String,
) {

    suspend operator fun invoke() {
        viewModel.processErrors(
            viewModel.authenticator.fetchAuthToken(institutionId)
        ) {
            handle(PublicAdministrationAuthErrorHandler(viewModel))
            fallback(
                "initiatePublicAdministrationLogin",
                PublicAdministrationLoginFallbackHandler(viewModel, institutionId)
            )
        }.collectLatest { verificationUrl ->
            viewModel.startPollEmailVerification(verificationUrl)
        }
    }
}
