/*
 * Decides whether a public administration login error is handled here. For a BelririaApiError with
 * code 200 or 204, it sends a PublicAdministrationAuthError step with isPro false and the current
 * auth token, then returns false. Any other throwable returns true.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.first

/**
 * Coroutine object which is used by [InstitutionalLoginViewModelImpl]'s initiatePublicAdministrationLogin to
 * implement required logic.
 */
internal class PublicAdministrationAuthErrorHandler(
    private val viewModel: InstitutionalLoginViewModelImpl
) {

    suspend fun invoke(error: Throwable): Boolean {
        when {
            error is BelririaApiError && error.code in listOf(200, 204) -> {
                viewModel.actionChannel.send(
                    InstitutionalLoginEvent.Update(
                        step = InstitutionalLoginStep.PublicAdministrationAuthError(error = error),
                        isPro = false,
                        publicAdministrationAuthToken = viewModel.publicAdministrationAuthToken.first()
                    )
                )
                // first() on the token flow suspends until that flow emits, which delays this
                // return.
                return false
            }

            else -> return true
        }
    }

}
