/*
 * Completes a Facebook login from its activity result. The result is first handed to the
 * authenticator. Each non-null login state it then emits starts a profile login using the current
 * consent values. Errors are processed by the view model, with registration shown as the retry
 * path. Each user emitted clears the shown error and reports login success.
 */
package login

import android.app.Activity
import android.content.Intent
import app.core.model.LoginState
import com.belriria.student.model.user.User
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class FacebookLoginFlow constructor(
    private val viewModel: AuthViewModel,
    private val requestCode: Int,
    private val resultCode: Int, private val intent: Intent?,
    private val activity: Activity,
    private val shouldFinish: Boolean
) {

    suspend fun run() {
        viewModel.authenticator.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
        // collectLatest cancels a profile login still running when a newer login state arrives.
        viewModel.authenticator
            .observeActions()
            .filterNotNull()
            .collectLatest { FacebookLoginCoroutine(viewModel, activity, shouldFinish).run(it) }
    }

    private class FacebookLoginCoroutine(
        private val viewModel: AuthViewModel,
        private val activity: Activity,
        private val shouldFinish: Boolean
    ) {

        suspend fun run(state: LoginState<*>) {
            // Each first() suspends until the consent flow has a value and takes only that one
            // value, so later consent changes do not affect this login.
            val loginFlow = viewModel.authenticator
                .startLoginWithProfile(
                    viewModel.isWelcomeLogin,
                    activity,
                    viewModel.marketingConsentState.first(),
                    viewModel.consentState.first(),
                    viewModel.analyticalConsentState.first(),
                    state,
                    shouldFinish
                )
                .onStart { viewModel.navigateToHome() }
            viewModel
                .processErrors(loginFlow) {
                    onError { viewModel.handleAuthError(it) }
                    retry("onFacebookLoginStarted") {
                        FacebookLoginErrorRecovery(viewModel, activity).run(it)
                    }
                }
                // Remaining errors are dropped; only a cancellation is passed on.
                .catch { coroutineContext.ensureActive() }
                .collectLatest {
                    FacebookLoginUserCoroutine(viewModel, shouldFinish).run(it)
                }
        }

        /**
         * Ignores the user it receives; it clears any displayed error and then reports success
         * with the shouldFinish flag.
         */
        class FacebookLoginUserCoroutine(
            private val viewModel: AuthViewModel,
            private val shouldFinish: Boolean
        ) {

            suspend fun run(user: User) {
                viewModel.showThrowable(null)
                viewModel.onLoginSuccess(shouldFinish)
            }
        }
    }
}

/**
 * Finishes a Facebook login from its activity result.
 */
suspend fun AuthViewModel.facebookLoginFlow(requestCode: Int, resultCode: Int, intent: Intent?, activity: Activity, shouldFinish: Boolean) {
    FacebookLoginFlow(this, requestCode, resultCode, intent, activity, shouldFinish).run()
}
