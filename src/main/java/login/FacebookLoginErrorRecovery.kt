/*
 * Recovers from a failed Facebook login by showing registration; the error itself is not
 * inspected.
 */
package login

import android.app.Activity

class FacebookLoginErrorRecovery(
    private val viewModel: AuthViewModel,
    private val activity: Activity
) {

    suspend fun run(error: Throwable?) {
        viewModel.showRegistration(activity)
    }
}
