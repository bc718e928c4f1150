/*
 * Adapts the Facebook SDK login callback to state. Each outcome overwrites
 * authenticator.facebookResultState: Success holds the LoginResult, Cancel carries nothing, and
 * Failure holds the exception.
 */
package login

import app.core.model.LoginState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback(
    private val authenticator: AuthenticatorImpl
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        authenticator.facebookResultState.value =
            LoginState.Success(result)
    }

    override fun onCancel() {
        authenticator.facebookResultState.value =
            LoginState.Cancel
    }

    override fun onError(error: FacebookException) {
        authenticator.facebookResultState.value =
            LoginState.Failure(error)
    }
}
