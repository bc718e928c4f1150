/*
 * Starts the Dkt login and emits Unit once the authorization activity has been launched; the token
 * arrives later through the activity result.
 */
package login

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class LoginWithDktCoroutine(
    val authenticator: AuthenticatorImpl,
    private val activity: Activity,
    private val idToken: String?
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        authenticator.dktIdentityProvider.startLogin(activity, idToken)
        flowCollector.emit(Unit)
    }
}
