/*
 * Reacts to a failed DKT login: a zero request code only clears the displayed error, while any
 * other code builds a fresh DktLoginFlow with the same activity, intent and code and runs it
 * again.
 */
package login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DktLoginErrorCoroutine(
    private val viewModel: AuthViewModel,
    private val activity: Activity,
    private val intent: Intent?,
    private val requestCode: Int
) {

    // Without a request code the error is cleared, otherwise the DKT login is started again.
    suspend fun run(error: Throwable?) {
        when (requestCode) {
            0 -> viewModel.showThrowable(null)
            else -> {
                // Launched in the view model's scope, so run returns without waiting for the
                // restarted login to finish.
                viewModel.viewModelScope.launch {
                    DktLoginFlow(
                        viewModel,
                        activity,
                        intent,
                        requestCode
                    ).run()
                }
            }
        }
    }
}
