package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.core.model.LoginState
import app.lesson.Fallible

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
    ): Flow<User>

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
    ): Flow<User>

    fun startLoginForResult(
        activity: Activity,
        tokenServerId: Intent,
        requestCode: Int
    ): Flow<User>

    fun startLoginWithProfile(
        isSignUp: Boolean,
        activity: Activity,
        isRequested: Boolean,
        isKeepSignedIn: Boolean,
        isCompatibility: Boolean,
        loginState: LoginState<*>,
        isPrivacyAccepted: Boolean
    ): Flow<User>

    fun startLoginWithToken(
        activity: Activity,
        token: String?
    ): Flow<Any?>

    fun showPublicAdministration(
        activity: Activity
    )

    /**
     * Exchanges an access token for an auth token, which fetchUser then takes as its token
     * argument.
     */
    fun fetchAuthToken(accessToken: String): Flow<String>

    fun fetchUser(token: String): Flow<User>

    /**
     * Asks once whether the public administration login polled with [token] has finished: the
     * logged-in user, or AuthEmailNotVerifiedError while its e-mail is not verified.
     */
    suspend fun checkTokenState(token: String): Fallible<User>

    /**
     * Starts the public administration login with its sign-in [token] again from this device
     * (which sends the e-mail anew): the poll token to ask with, or the error.
     */
    suspend fun loginCallback(token: String, deviceId: String): Fallible<String>

    fun finishLogin(activity: Activity)

    /**
     * Emits login state changes; a null value is allowed in the stream.
     */
    fun observeActions(): StateFlow<LoginState<*>?>
}
