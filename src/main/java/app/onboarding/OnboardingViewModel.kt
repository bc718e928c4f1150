/*
 * Declares what the onboarding screens may ask of their shared view model. It offers state flows
 * for the splash, the onboarding type and loading, and an action channel for one-shot events. It
 * also has handlers for login buttons, deep links, choice dialogs and permission answers. Through
 * Authenticator it carries the login calls as well.
 */
package app.onboarding

import action.ActionChannel
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.OnboardingAction
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.StateFlow
import login.Authenticator
import onboarding.OnboardingType
import permission.PermissionState

/**
 * The onboarding activity's view model, shared with its fragments: the splash, the login the
 * welcome screen starts, the deep links that arrive at start and where onboarding goes next.
 */
interface OnboardingViewModel : Authenticator {
    val onboardingActions: ActionChannel<OnboardingAction>

    /**
     * True while the splash covers the screen: until the user and any deep link are known.
     */
    val shouldShowSplash: StateFlow<Boolean>

    val onboardingType: StateFlow<OnboardingType>

    val isLoading: StateFlow<Boolean>

    /**
     * Trial, Google and Facebook need the B2C terms accepted first; DKT starts at once.
     */
    fun onAuthButtonClicked(model: AuthenticationProvider)

    fun openPublicAdministrationTerms()

    fun hideSplash()

    /**
     * Whether a user is stored on the device.
     */
    suspend fun isLoggedIn(): Boolean

    /**
     * Where the login-method sheet was opened from; logins from the welcome screen are logins,
     * the others sign-ups.
     */
    fun onThirdPartyLoginTypeChanged(thirdPartyLoginType: ThirdPartyLoginType)

    fun onNavigateForward()

    /**
     * Handles the first arrival of a DKT redirect. A repeat that comes after the login has
     * finished goes to onDktRedirectResumed instead.
     */
    fun onDktRedirect(dktRedirectAction: DeeplinkAction.DktRedirect)

    /**
     * The DKT redirect arrived again after its login had finished.
     */
    fun onDktRedirectResumed(dktRedirectAction: DeeplinkAction.DktRedirect)

    fun onDktToDktProfileChangeChoice(choice: Choice)

    fun onChoice(choice: Choice)

    /**
     * Takes the answer to a permission request, which may be granted, denied or permanently
     * denied.
     */
    fun onPermissionStateChanged(permissionState: PermissionState)

    /**
     * Called once the start deep link, if any, has been read.
     */
    fun onDeeplinkProcessed()

    fun onPublicAdministrationLogin(publicAdministrationLogin: DeeplinkAction.PublicAdministrationLogin)
}
