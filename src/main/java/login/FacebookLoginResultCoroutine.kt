/*
 * Turns a Facebook LoginState into a User emission. Success extracts the access token string and
 * logs in through authenticator.loginWithProvider with the FACEBOOK provider and the caller's
 * sign-up and consent flags, then emits the first value. Failure and a missing token throw
 * FACEBOOK_LOGIN_FAILED. Cancel cancels the collecting coroutine's context, and any other state
 * emits nothing.
 */
package login

import app.core.model.LoginState
import com.facebook.login.LoginResult
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.network.error.AuthenticationError
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FacebookLoginResultCoroutine(
    private val result: LoginState<*>,
    val authenticator: AuthenticatorImpl,
    private val isSignUp: Boolean,
    private val isKeepSignedIn: Boolean,
    private val isPrivacyAccepted: Boolean,
    private val isMarketingAccepted: Boolean,
    private val isTermsAccepted: Boolean,
) {

    suspend operator fun invoke(flowCollector: FlowCollector<User>) {
        when (result) {
            is LoginState.Success -> {
                // The nullable cast accepts a null payload, so a null result and a missing token
                // both reach the throw below.
                val loginResult =
                    result.data as LoginResult?
                val authenticationToken =
                    loginResult?.accessToken?.token
                        ?: throw AuthenticationError(
                            AuthenticationError.AuthenticationErrorType.FACEBOOK_LOGIN_FAILED
                        )

                // The Facebook access token is passed in the googleIdToken parameter, together
                // with the FACEBOOK provider. Upstream errors reach the caller, and first() takes
                // the first value.
                return flowCollector.emit(
                    authenticator.loginWithProvider(
                        isSignUp,
                        authenticationToken,
                        AuthenticationProvider.FACEBOOK,
                        authenticator.currentLanguageCode.get(),
                        isKeepSignedIn,
                        isPrivacyAccepted,
                        isMarketingAccepted,
                        isTermsAccepted
                    )
                        .first()
                )
            }
            is LoginState.Failure -> {
                throw AuthenticationError(AuthenticationError.AuthenticationErrorType.FACEBOOK_LOGIN_FAILED)
            }
            // Marks the collecting coroutine's job as cancelled instead of raising an
            // AuthenticationError, and nothing is emitted.
            LoginState.Cancel ->
                coroutineContext.cancel()
            else -> {}
        }
    }
}
