/*
 * Finishes a Dkt login after the authorization activity returns. It exchanges the result intent
 * for an access token, signs in with that token through the user repository, and emits the first
 * User the login flow yields.
 */
package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DktLoginResultCoroutine(
    val requestCode: Int,
    val authenticator: AuthenticatorImpl,
    val activity: Activity,
    val data: Intent
) {

    suspend operator fun invoke(flowCollector: FlowCollector<User>) {
        if (requestCode != Activity.RESULT_OK) {
            return
        }
        val userRepository = authenticator.userRepository
        // An AuthenticationError from the exchange propagates to the collector.
        val token = authenticator.dktIdentityProvider.getIdpToken(activity, data)
        return flowCollector.emit(
            userRepository.loginWithAccessToken(
                token,
                authenticator.currentLanguageCode.get(),
                deviceName = authenticator.deviceName
            )
                .first()
        )
    }
}
