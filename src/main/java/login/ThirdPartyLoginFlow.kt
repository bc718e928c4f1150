/*
 * Turns a Google sign-in activity result into a server login flow, wraps it with error and retry
 * handlers through processErrors and collects it; each success clears the error and calls
 * onLoginSuccess.
 */
package login

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Finishes a Google sign-in from its activity result: the account's token logs in on the server
 * with the consents. A cancelled result only ends the login; retrying an error hands the stored
 * result over again.
 */
suspend fun AuthViewModel.thirdPartyLoginFlow(activity: Activity, intent: Intent?, resultCode: Int, allowRetry: Boolean) {
    // A cancelled result clears any error shown and never reaches the server.
    if (resultCode == Activity.RESULT_CANCELED) {
        showThrowable(null)
        return
    }
    // Each consent state's first() reads its current value once, before the login starts.
    val loginFlow = authenticator
        .startLogin(
            isWelcomeLogin,
            activity,
            intent,
            marketingConsentState.first(),
            consentState.first(),
            analyticalConsentState.first(),
            allowRetry
        )
        .onStart { navigateToHome() }
    processErrors(loginFlow) {
        onError { handleAuthError(it) }
        retry("showGoogleLoginScreen") { showGoogleLoginScreen(activity) }
    }.collect {
        showThrowable(null)
        onLoginSuccess(allowRetry)
    }
}
