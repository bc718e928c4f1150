/*
 * Declares what the login screen can ask of its authentication logic. Some methods open the
 * registration, Google or Dkt sign-in screens from an Activity, or hand back an activity result
 * tagged with a ViewSource. Others pick a provider, reset or finish the login, and report errors.
 * The user's consent choices come as flows, and navigation requests go out through the navigator
 * channel.
 */
package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.AuthenticationProvider
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.Flow
import action.ActionChannel

interface Authenticator : ViewModelContract {

    fun showRegistration(activity: Activity)
    fun startLogin(activity: Activity)
    /**
     * Gets the raw result of an Activity started for a result; requestCode and resultCode are
     * passed on as received, and data may be null.
     */
    fun handleActivityResult(
            viewSource: ViewSource,
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    )

    fun showGoogleLoginScreen(activity: Activity)
    fun onDktLoginStarted(activity: Activity)
    fun showThrowable(throwable: Throwable?)
    /**
     * Keeps the promotion code the next trial login sends; null clears it.
     */
    fun applyPromotionCode(promotionCode: String?)

    val isWelcomeLogin: Boolean
    fun startLogin()
    fun resetAuthentication()
    fun showLoading()
    fun selectAuthProvider(provider: AuthenticationProvider)
    fun navigateToHome()
    val analyticalConsentState: Flow<Boolean>
    val consentState: Flow<Boolean>

    fun onLoginSuccess(isNewUser: Boolean)
    /**
     * Whether the user accepted marketing messages; sent with every login.
     */
    val marketingConsentState: Flow<Boolean>
    val navigator: ActionChannel<AuthenticationAction>
}
