/*
 * Routes a failed trial login: API error code 608 opens the already-pro screen, and any other
 * error is shown through the view model.
 */
package login

import com.belriria.student.network.error.BelririaApiError

class OnTrialLoginErrorHandler(private val viewModel: AuthViewModel) {
    /**
     * Returns false when navigating, true when the error was shown.
     */
    fun handle(error: Throwable): Boolean {
        return if (error is BelririaApiError && error.code == 608) {
            viewModel.authActions.send(AuthenticationAction.NavigateToAlreadyPro(error.message))
            false
        } else {
            viewModel.showThrowable(error)
            true
        }
    }
}
