package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.User
import ir.g_2
import ir.k1_2
import ir.w1_2
import app.core.model.LoginState

/**
 * Entry points for starting, completing and observing a login. Results are returned as
 * asynchronous handles rather than values.
 */
interface AuthenticatorFacade {

    fun logout()

    fun startLogin(
        isSignUp: Boolean,
        activity: Activity,
        tokenServerId: Intent?,
        isRequested: Boolean,
        isKeepSignedIn: Boolean,
        isCompatibility: Boolean,
        isPrivacyAccepted: Boolean
    ): k1_2

    /**
     * Must receive the activity result of a login started for result, matching its requestCode, so
     * that flow can complete.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun loginWithCredentials(
        isSignUp: Boolean,
        isRequested: Boolean,
        isKeepSignedIn: Boolean,
        isCompatibility: Boolean,
        email: String?
    ): g_2<User>

    fun startLoginForResult(
        activity: Activity,
        tokenServerId: Intent,
        requestCode: Int
    ): k1_2

    fun startLoginWithProfile(
        isSignUp: Boolean,
        activity: Activity,
        isRequested: Boolean,
        isKeepSignedIn: Boolean,
        isCompatibility: Boolean,
        loginState: LoginState<*>,
        isPrivacyAccepted: Boolean
    ): k1_2

    fun startLoginWithToken(
        activity: Activity,
        token: String?
    ): k1_2

    fun showPublicAdministration(
        activity: Activity
    )

    /**
     * Exchanges an access token for an auth token, which fetchUser then takes as its token
     * argument.
     */
    fun fetchAuthToken(accessToken: String): g_2<String>

    fun fetchUser(token: String): g_2<User>

    fun finishLogin(activity: Activity)

    /**
     * Emits login state changes; a null value is allowed in the stream.
     */
    fun observeActions(): w1_2<LoginState<*>?>
}
