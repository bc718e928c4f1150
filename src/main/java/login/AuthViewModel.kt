/*
 * Holds login state shared by screens and turns the user's choices and activity results into
 * authentication actions sent over one action channel. Callers record a provider with
 * selectAuthProvider, and optionally a promotion code or deeplink action, before startLogin either
 * sends a navigation action or launches a login flow in viewModelScope. handleActivityResult
 * stores each activity result and routes it by request code to a matching login flow. Errors go
 * through handleAuthError, and emitAuthAction backs up a user before sending an action.
 */
package login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.network.error.BelririaApiError
import analytics.Analytics
import analytics.AnalyticsEvent
import action.ActionChannel
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import login.AuthenticationAction.ShowChangeB2CProfileDialog
import login.AuthenticationAction.NavigateToDktLogin
import login.AuthenticationAction.NavigateToFacebookLogin
import login.AuthenticationAction.NavigateToGoogleLogin
import login.AuthenticationAction.NavigateToPromotionCode

abstract class AuthViewModel(
        private val analytics: Analytics,
        crashlytics: Crashlytics,
        val authenticator: AuthenticatorFacade,
        userRepository: UserRepository
) : BaseViewModel(crashlytics, userRepository), Authenticator {

    /**
     * Read by startLogin for the PUBLIC_ADMINISTRATION provider, so setPublicAdministrationLogin
     * must run before that branch is taken.
     */
    var publicAdministrationLoginAction: DeeplinkAction.PublicAdministrationLogin? = null
        private set
    /**
     * Its idpIdToken is passed to startLoginWithToken; while this is null, a null token is passed.
     */
    var dktDeeplinkRedirectAction: DeeplinkAction.DktRedirect? = null
    internal var dktAuthenticationReceiver: ViewSource? = null
    /**
     * Holds the last activity result; resetAuthentication clears it, after which
     * showGoogleLoginScreen does nothing.
     */
    private var thirdPartyAuthResult: ThirdPartyAuthResult? = null
    private var authProvider: AuthenticationProvider? = null
    var promotionCode: String? = null
        private set
    /**
     * Every navigation and dialog action in this class goes through this channel.
     */
    val authActions: ActionChannel<AuthenticationAction> = ActionChannelFactory.create<AuthenticationAction>(this)

    /**
     * Returns true for every error except an BelririaApiError with code 402. That case sends a
     * ChangeB2CProfile choice carrying the error message and returns false.
     */
    internal fun handleAuthError(e: Throwable): Boolean {
        // Runs for every error, including the 402 case, before the code check.
        showThrowable(e)
        if (e is BelririaApiError && e.code == 402) {
            authActions.send(ShowChangeB2CProfileDialog(ChoiceType.ChangeB2CProfile(e.message)))
            return false
        }
        return true
    }

    internal suspend fun emitAuthAction(user: User, action: AuthenticationAction) {
        // The restore runs before the backup, and the action is sent only after both suspend calls
        // return, so a throw in either means no action is sent.
        userRepository.restoreUser()
        userRepository.backupUser(user)
        authActions.send(action)
        showThrowable(null)
    }

    fun setPublicAdministrationLogin(publicAdministrationLogin: DeeplinkAction.PublicAdministrationLogin) {
        publicAdministrationLoginAction = publicAdministrationLogin
    }

    override fun onDktLoginStarted(activity: Activity) {
        viewModelScope.launch {
            // onStart runs navigateToHome before the token login flow emits anything, and
            // collect() is what drives the flow.
            processErrors(
                    authenticator.startLoginWithToken(activity, dktDeeplinkRedirectAction?.idpIdToken)
                            .onStart { navigateToHome() }
            ) {
                onError { handleAuthError(it) }
                // A retry calls this method again with the same activity, which launches a new
                // coroutine.
                retry("onDktLoginStarted") { onDktLoginStarted(activity) }
            }.collect()
        }
    }

    override fun showGoogleLoginScreen(activity: Activity) {
        // Re-dispatches any stored activity result with allowRetry true.
        handleThirdPartyResult(activity, true)
    }

    override fun selectAuthProvider(provider: AuthenticationProvider) {
        authProvider = provider
    }

    override fun applyPromotionCode(promotionCode: String?) {
        this.promotionCode = promotionCode
    }

    override fun startLogin(activity: Activity) {
        // navigateToHome is called before showPublicAdministration.
        navigateToHome()
        authenticator.showPublicAdministration(activity)
    }

    override fun showRegistration(activity: Activity) {
        authenticator.finishLogin(activity)
    }

    override fun showLoading() {
        analytics.track(AnalyticsEvent.LoadingShown)
        authActions.send(NavigateToPromotionCode)
    }

    override fun startLogin() {
        viewModelScope.launch {
            // authProvider is set only by selectAuthProvider. If it is still null, startLogin does
            // nothing.
            when (authProvider) {
                // TRIAL and PUBLIC_ADMINISTRATION start a flow in their own coroutine, while the
                // other providers only send a navigation action.
                AuthenticationProvider.TRIAL -> viewModelScope.launch { trialLoginFlow() }
                AuthenticationProvider.GOOGLE -> authActions.send(NavigateToGoogleLogin)
                AuthenticationProvider.FACEBOOK -> authActions.send(NavigateToFacebookLogin)
                AuthenticationProvider.DKT -> authActions.send(NavigateToDktLogin)
                AuthenticationProvider.PUBLIC_ADMINISTRATION -> {
                    val message = publicAdministrationLoginAction!!.url
                    viewModelScope.launch { publicAdministrationLoginFlow(message) }
                }
                null -> Unit
            }
        }
    }

    override fun resetAuthentication() {
        thirdPartyAuthResult = null
        authenticator.logout()
    }

    override fun handleActivityResult(
            dktAuthenticationReceiver: ViewSource,
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
    ) {
        // Stored before dispatch so the flows launched below can read it.
        this.dktAuthenticationReceiver = dktAuthenticationReceiver
        thirdPartyAuthResult = ThirdPartyAuthResult(requestCode, resultCode, intent)
        // Results arriving here are dispatched with allowRetry false, whereas
        // showGoogleLoginScreen passes true.
        handleThirdPartyResult(activity, false)
    }

    // Dispatches the stored activity result to the login flow matching its request code
    fun handleThirdPartyResult(activity: Activity, allowRetry: Boolean) {
        thirdPartyAuthResult?.let {
            when {
                it.requestCode == 6451 -> {
                    val (_, result, intent) = it
                    // A RESULT_CANCELED result launches no flow and only calls
                    // showThrowable(null).
                    if (result != Activity.RESULT_CANCELED) {
                        viewModelScope.launch { dktLoginFlow(activity, intent, result) }
                    }
                    else {
                        showThrowable(null)
                    }
                }
                it.requestCode == 100 -> {
                    val (_, result, intent) = it
                    // Launched for any result code; the code is passed on unchanged together with
                    // allowRetry.
                    viewModelScope.launch { thirdPartyLoginFlow(activity, intent, result, allowRetry) }
                }
                // Checked only after the two fixed codes. A request code that matches none of the
                // three branches is ignored, and the result stays stored.
                FacebookSdk.isFacebookRequestCode(it.requestCode) -> {
                    val (requestCode0, result0, intent0) = it
                    viewModelScope.launch { facebookLoginFlow(requestCode0, result0, intent0, activity, allowRetry) }
                }
            }
        }
    }

    /**
     * Returns the same instance as authActions, so both names carry the same actions.
     */
    override val navigator: ActionChannel<AuthenticationAction> get() {
        return authActions
    }

    /**
     * Destructured by position as requestCode, resultCode, intent in handleThirdPartyResult.
     */
    data class ThirdPartyAuthResult(val requestCode: Int, val resultCode: Int, val intent: Intent?)
}
