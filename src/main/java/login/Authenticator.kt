package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.AuthenticationProvider
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.Flow
import action.ActionChannel

/**
 * Screen-side login contract: opening provider screens, routing activity results, and exposing
 * loading, trial and consent state.
 */
interface Authenticator : ViewModelContract {

    fun showRegistration(activity: Activity)
    fun startLogin(activity: Activity)
    /**
     * viewSource tells the handler which screen launched the request the result belongs to.
     */
    fun handleActivityResult(
            viewSource: ViewSource,
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    )

    fun showGoogleLoginScreen(activity: Activity)
    fun showFacebookLoginScreen(activity: Activity)
    fun showThrowable(throwable: Throwable?)
    fun showLoginError(errorDescription: String?)

    fun isLoggedIn(): Boolean
    fun showSignUp()
    fun showLoading()
    fun onLoginSuccess(provider: AuthenticationProvider)
    fun navigateToHome()
    val trialState: Flow<Boolean>
    val consentState: Flow<Boolean>

    fun setLoading(isLoading: Boolean)
    /**
     * Emits the values passed to setLoading.
     */
    val loadingState: Flow<Boolean>
    val navigator: ActionChannel
}
