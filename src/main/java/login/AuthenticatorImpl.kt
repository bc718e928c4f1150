/*
 * Carries out logins for the Google, Facebook, trial and public-administration paths, each through
 * userRepository. On the Google path, showPublicAdministration opens the sign-in screen, and
 * startLogin later reads the returned Intent, fetches an access token off the main thread and logs
 * in. On the Facebook path, finishLogin opens the Facebook screen, and onActivityResult must then
 * be fed the activity results so the callback registered at construction sees them.
 * facebookResultState holds the shared Facebook state, exposed read-only through observeActions.
 * Dkt and profile logins are handed to helper coroutine objects that emit into the returned flow.
 */
package login

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.network.error.AuthenticationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.net.ConnectException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.user.repository.UserRepository
import app.core.model.LoginState
import app.lesson.Fallible
import com.belriria.student.feature.institutional_user.institutional_login.AuthEmailNotVerifiedError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import java.io.IOException
import javax.inject.Provider

/**
 * androidId goes with every login as the device id, and currentLanguageCode is read through its
 * Provider at each login, so the locale is the one current at that moment.
 */
class AuthenticatorImpl constructor(
        private val googleSignInOptions: GoogleSignInOptions,
        val userRepository: UserRepository, internal val dktIdentityProvider: DktIdentityProvider,
        val currentLanguageCode: Provider<String>,
        private val androidId: String, val deviceName: String,
) : AuthenticatorFacade {

    /**
     * Null until showPublicAdministration runs, and replaced on each call to it.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * The only Facebook callback manager of this instance; init registers it and onActivityResult
     * feeds it.
     */
    private var facebookCallbackManager: CallbackManager = CallbackManagerImpl()

    /**
     * Internal and mutable so code elsewhere in the module can set it; it starts at
     * LoginState.Idle.
     */
    internal val facebookResultState = MutableStateFlow<LoginState<*>>(LoginState.Idle)
    private val facebookResult = facebookResultState.asStateFlow()

    /**
     * Registration happens once per instance, at construction, on the shared LoginManager
     * singleton.
     */
    init {
        LoginManager.getInstance().apply {
            registerCallback(facebookCallbackManager, FacebookLoginCallback(this@AuthenticatorImpl))
        }
    }

    /**
     * The fetch blocks, so it runs on Dispatchers.IO; a null token throws NullPointerException,
     * which ends the collecting flow with that error.
     */
    private suspend fun fetchAccessToken(activity: Activity, account: Account): String {
        return withContext(Dispatchers.IO) {
            AccessTokenFetcher(
                    context = activity,
                    account = account
            ).fetch()!!
        }
    }

    internal fun loginWithProvider(isRequested: Boolean
                                  , accessToken: String
                                  , provider: AuthenticationProvider
                                  , locale: String
                                  , termsAccepted: Boolean
                                  , ageConfirmed: Boolean
                                  , coppaConfirmed: Boolean
                                  , privacyAccepted: Boolean): Flow<User> {
        // Passes the device's androidId and null in the last slot, where loginWithCredentials
        // passes its optional accessToken.
        return userRepository.login(
                isRequested,
                accessToken,
                provider,
                androidId,
                locale,
                termsAccepted,
                ageConfirmed,
                coppaConfirmed,
                privacyAccepted,
                null)
    }

    override fun fetchUser(pollToken: String): Flow<User> {
        return userRepository.pollPublicAdministrationLogin(pollToken)
    }

    override fun fetchAuthToken(publicAdministrationAuthToken: String): Flow<String> {
        return userRepository.fetchAuthToken(publicAdministrationAuthToken)
    }

    /**
     * The poll answers nothing until the login has finished, so no user means not verified yet.
     */
    override suspend fun checkTokenState(token: String): Fallible<User> =
        fetchUser(token).firstOrNull()?.let { Fallible.Success(it) } ?: Fallible.Failure(AuthEmailNotVerifiedError())

    /**
     * The start endpoint takes the sign-in token only; the device is the one the request comes from.
     */
    override suspend fun loginCallback(token: String, deviceId: String): Fallible<String> =
        try {
            // first() takes only the first token; if the flow ends empty it throws
            // NoSuchElementException, and only an IOException is turned into a Failure, so any
            // other exception reaches the caller.
            Fallible.Success(fetchAuthToken(token).first())
        } catch (e: IOException) {
            Fallible.Failure(e)
        }

    override fun logout() {
        // Only the Dkt provider is cancelled; Google and Facebook sessions are left as they are.
        dktIdentityProvider.cancel()
    }

    override fun startLogin(
            isRequested: Boolean,
            activity: Activity,
            data: Intent?,
            termsAccepted: Boolean,
            ageConfirmed: Boolean,
            coppaConfirmed: Boolean,
            privacyAccepted: Boolean,
    ): Flow<User> {
        // Each call builds a new flow, so the Google result in data is read only when it is
        // collected.
        return flow {
            try {
                // getResult rethrows a failed sign-in as ApiException, handled below; a result
                // without an account counts as a failed Google login.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException::class.java)
                        .account ?: throw AuthenticationError(
                        AuthenticationError.AuthenticationErrorType.GOOGLE_LOGIN_FAILED)

                val accessToken = fetchAccessToken(activity, account)
                // Relays every user the repository emits, tagged GOOGLE, with the locale read at
                // this moment.
                emitAll(loginWithProvider(
                        isRequested,
                        accessToken,
                        AuthenticationProvider.GOOGLE,
                        currentLanguageCode.get(),
                        termsAccepted,
                        ageConfirmed,
                        coppaConfirmed,
                        privacyAccepted))

            } catch (apiException: ApiException) {
                // For example, NETWORK_ERROR becomes ConnectException, a cancelled sign-in ends
                // the flow without emitting, and any other code becomes GOOGLE_LOGIN_FAILED;
                // errors from the login flow itself are not caught here.
                when (apiException.statusCode) {
                    GoogleSignInStatusCodes.NETWORK_ERROR -> {
                        throw ConnectException()
                    }

                    // A cancelled or already running sign-in is not an error
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                    GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> {

                    }
                    else -> {
                        throw AuthenticationError(
                                AuthenticationError.AuthenticationErrorType.GOOGLE_LOGIN_FAILED
                        )
                    }
                }
            }
        }
    }

    /**
     * The hosting Activity has to call this from its own onActivityResult, or Facebook login
     * results never reach the registered callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun loginWithCredentials(isRequested: Boolean,
                                      ageConfirmed: Boolean,
                                      coppaConfirmed: Boolean,
                                      privacyAccepted: Boolean,
                                      accessToken: String?): Flow<User> {
        // Logs in as TRIAL with no provider token, the device's androidId and the current locale;
        // the optional accessToken goes in the last slot.
        return userRepository.login(
                isRequested,
                null,
                AuthenticationProvider.TRIAL,
                androidId,
                currentLanguageCode.get(),
                ageConfirmed,
                coppaConfirmed,
                privacyAccepted,
                false,
                accessToken)
    }

    override fun startLoginForResult(
            activity: Activity,
            intent: Intent,
            requestCode: Int
    ): Flow<User> = flow<User> {
        // The helper is invoked with this flow's collector, so whatever it emits becomes this
        // flow's values, and it runs only when the flow is collected.
        DktLoginResultCoroutine(requestCode, this@AuthenticatorImpl, activity, intent)(this)
    }

    override fun showPublicAdministration(activity: Activity) {
        // A new client is built from the injected options on every call.
        googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
        googleSignInClient?.signInIntent?.let {
            // The result returns to the Activity under request code 100; no screen opens if the
            // client gives no intent.
            activity.startActivityForResult(it, 100)
        }
    }

    override fun startLoginWithProfile(
            isRequested: Boolean,
            activity: Activity,
            termsAccepted: Boolean,
            ageConfirmed: Boolean,
            coppaConfirmed: Boolean,
            facebookLoginResult: LoginState<*>,
            privacyAccepted: Boolean
    ): Flow<User> = flow<User> {
        // The Facebook result comes from the caller; facebookResultState is not read here.
        FacebookLoginResultCoroutine(
                facebookLoginResult,
                this@AuthenticatorImpl,
                isRequested,
                termsAccepted,
                ageConfirmed,
                coppaConfirmed,
                privacyAccepted
        )(this)
    }

    override fun startLoginWithToken(activity: Activity, accessToken: String?): Flow<Any?> =
            flow<Any?> {
                // Same pattern as startLoginForResult, but the values are untyped (Any?).
                LoginWithDktCoroutine(this@AuthenticatorImpl, activity, accessToken)(this)
            }

    /**
     * Exposes a read-only view of facebookResultState; it starts as LoginState.Idle.
     */
    override fun observeActions() = facebookResult

    /**
     * The outcome comes back through onActivityResult and the callback registered in init.
     */
    override fun finishLogin(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf(
                "public_profile, email, user_friends"
        ))
    }
}
