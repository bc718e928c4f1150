/*
 * Runs an OpenID Connect authorization-code login through AppAuth in two halves. startLogin
 * optionally checks a passed id token's expiry, fetches the discovery document under uri, and from
 * AuthorizationCallback launches the authorization activity. getIdpToken later takes the returned
 * intent and exchanges its code for an access token via TokenExchangeCallback. Both halves share
 * one lazily created AuthorizationService, which cancel disposes and clears so the next call
 * builds a fresh one. Callback failures resume the suspended caller with an AuthenticationError.
 */
package login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.DateTimeProvider
import com.application.xeropan.R
import com.auth0.jwt.exceptions.JWTDecodeException
import com.belriria.student.network.error.AuthenticationError
import com.auth0.jwt.JWT
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

class DktIdentityProviderImpl(
    private val uri: String,
    val dktRedirectUri: String,
    private val dateTimeProvider: DateTimeProvider
) : DktIdentityProvider {
    /**
     * Created on first use by getAuthorizationService and shared by the launch and the token
     * exchange; null again after cancel.
     */
    private var authorizationService: AuthorizationService? = null

    override suspend fun getIdpToken(activity: Activity, intent: Intent): String {
        // fromIntent yields null when the intent holds no authorization response, and the !! then
        // throws.
        val response = AuthorizationResponse.fromIntent(intent)!!
        val tokenRequest = response.createTokenExchangeRequest()
        // Suspends until TokenExchangeCallback resumes with the access token or with an
        // AuthenticationError.
        return suspendCoroutine {
            getAuthorizationService(activity).performTokenRequest(
                tokenRequest,
                TokenExchangeCallback(it)
            )
        }
    }

    override suspend fun startLogin(activity: Activity, idToken: String?) {
        suspendCoroutine<Unit> { continuation ->
            // An id token that cannot be decoded or has already expired fails the login
            if (idToken != null) {
                var isValid = false
                try {
                    val jwtTokenExpirationDate = JWT
                        .decode(idToken)
                        .expiresAt?.time
                    // The expiry is taken in epoch milliseconds, so a token expiring at 1000
                    // passes when now() is 1000 and fails at 1001.
                    if (dateTimeProvider.now() <= jwtTokenExpirationDate!!) {
                        isValid = true
                    }
                } catch (e: JWTDecodeException) {
                }
                if (!isValid) {
                    continuation.resumeWithException(
                        AuthenticationError(
                            AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_TOKEN_EXPIRED
                        )
                    )
                    // Returning here keeps the discovery fetch from running after the continuation
                    // was already resumed, since resuming a continuation twice throws.
                    return@suspendCoroutine
                }
            }
            val configurationUri = Uri.parse(uri)
            val callback =
                AuthorizationCallback(continuation, this, idToken, activity)
            // This local uri shadows the field read on the line above and appends
            // .well-known/openid-configuration, the standard discovery location.
            val uri =
                configurationUri.buildUpon()
                    .appendPath(".well-known")
                    .appendPath("openid-configuration").build()
            // The fetch completes asynchronously, so the coroutine stays suspended until
            // AuthorizationCallback resumes it.
            AuthorizationServiceConfiguration.fetchFromUrl(uri, callback)
        }
    }

    override fun cancel() {
        // Setting the field to null makes getAuthorizationService build a new service on the next
        // login.
        authorizationService?.dispose()
        authorizationService = null
    }

    /**
     * Any completion without an access token, a failed request included, becomes
     * DKT_LOGIN_FAILED_CANT_REACH, and the AuthorizationException itself is not passed on.
     */
    class TokenExchangeCallback(private val continuation: Continuation<String>) :
        AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, ex: AuthorizationException?) {
            val token = tokenResponse?.accessToken
            if (token != null) {
                continuation.resume(token)
            } else {
                val authenticationError =
                    AuthenticationError(AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_CANT_REACH)
                continuation.resumeWithException(authenticationError)
            }
        }
    }

    /**
     * Resumes the startLogin coroutine once discovery finishes: a missing configuration fails with
     * DKT_LOGIN_FAILED_CANT_REACH. Otherwise it launches the authorization activity and resumes
     * with Unit right away, so startLogin returns before the user has finished logging in.
     */
    class AuthorizationCallback(
        private val continuation: Continuation<Unit>,
        val provider: DktIdentityProviderImpl,
        private val idToken: String?,
        private val activity: Activity
    ) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
        override fun onFetchConfigurationCompleted(
            serviceConfiguration: AuthorizationServiceConfiguration?,
            ex: AuthorizationException?
        ) {
            if (serviceConfiguration == null) {
                val authenticationError =
                    AuthenticationError(
                        AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_CANT_REACH
                    )
                continuation.resumeWithException(authenticationError)
            } else {
                // Code-flow request with prompt set to login so credentials are asked for again; a
                // non-null id token goes along as the extra id_token parameter.
                val authRequest =
                    AuthorizationRequest.Builder(serviceConfiguration, activity.getString(R.string.dkt_client_id), ResponseTypeValues.CODE, Uri.parse(provider.dktRedirectUri))
                        .setPrompt(AuthorizationRequest.Prompt.LOGIN)
                        .apply {
                            if (idToken != null) {
                                setAdditionalParameters(
                                    mapOf("id_token" to idToken))
                            }
                        }
                        .build()
                val intent = provider.getAuthorizationService(activity).getAuthorizationRequestIntent(authRequest)
                // The result comes back to this activity's onActivityResult under this request
                // code, and its intent is what getIdpToken expects.
                activity.startActivityForResult(intent, 6451)
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Binds the service to the first activity passed in; later calls reuse it, even with another
     * activity, until cancel clears it.
     */
    fun getAuthorizationService(activity: Activity): AuthorizationService {
        if (authorizationService == null) {
            authorizationService = AuthorizationService(activity)
        }
        return authorizationService!!
    }
}
