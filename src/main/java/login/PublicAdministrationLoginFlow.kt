/*
 * Runs a public administration login as one flow: navigation to home happens on start, each
 * emitted poll token clears the error and sends a login navigation action, and any upstream
 * failure is shown and sent as an error navigation action.
 */
package login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

/**
 * Starts the public administration login with the token its link carried and opens the
 * institutional user screen, which polls with the answered poll token until the e-mail is
 * confirmed. A failed start opens that screen in error mode with the token and the error.
 */
suspend fun AuthViewModel.publicAdministrationLoginFlow(publicAdministrationAuthToken: String) {
    authenticator.fetchAuthToken(publicAdministrationAuthToken)
        .onStart { navigateToHome() }
        .catch {
            showThrowable(it)
            // The link's token goes along, so the error screen receives it.
            authActions.send(AuthenticationAction.NavigateToPublicAdministrationError(publicAdministrationAuthToken, it))
        }
        .collect { pollToken ->
            showThrowable(null)
            authActions.send(AuthenticationAction.NavigateToPublicAdministrationLogin(publicAdministrationAuthToken, pollToken))
        }
}
