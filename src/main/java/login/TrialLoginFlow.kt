/*
 * Trial counterpart of the other login flows: a credentials login with the stored consents and
 * promotionCode, navigation on start, errors and retries routed to the trial handlers, and success
 * through onLoginSuccess(false).
 */
package login

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Logs in as the trial user of this device with the consents and the promotion code applied
 * before. A 608 error opens the already-pro screen instead of an error dialog; retrying an error
 * reopens the promotion code entry for the codes that reject the code, else logs in again.
 */
suspend fun AuthViewModel.trialLoginFlow() {
    val loginFlow = authenticator
        .loginWithCredentials(
            isWelcomeLogin,
            marketingConsentState.first(),
            consentState.first(),
            analyticalConsentState.first(),
            promotionCode
        )
        .onStart { navigateToHome() }
    processErrors(loginFlow) {
        // Both handlers are built anew for each call around this view model.
        onError { OnTrialLoginErrorHandler(this@trialLoginFlow).handle(it) }
        retry("trialLoginFlow") { OnTrialLoginFailed(this@trialLoginFlow).handle(it) }
    }.collect {
        showThrowable(null)
        onLoginSuccess(false)
    }
}
