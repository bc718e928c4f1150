package login

import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * An action that the authentication flow can issue that affects the UI (shows a dialog or navigates somewhere).
 */
sealed class AuthenticationAction {
    data object NavigateToGoogleLogin : AuthenticationAction()
    data object NavigateToFacebookLogin : AuthenticationAction()
    data object NavigateToDktLogin : AuthenticationAction()
    data object NavigateToPromotionCode : AuthenticationAction()

    data class ShowChangeB2CProfileDialog(val choiceType: ChoiceType.ChangeB2CProfile) :
        AuthenticationAction()

    data object ShowChangeFromDktToOtherDktProfileDialog : AuthenticationAction()
    data class ShowChangeFromB2cToDktProfileDialog(val isPro: Boolean) : AuthenticationAction()
    data object ContinueB2CToDktLoginFlowWithDktUser : AuthenticationAction()

    /**
     * Carries the API error message so the already-pro info screen can show it as is.
     */
    data class NavigateToAlreadyPro(val message: String) : AuthenticationAction()

    /**
     * Opens the institutional user screen in public administration login mode.
     * @param publicAdministrationAuthToken The public administration auth token.
     * @param pollToken The poll token.
     */
    data class NavigateToPublicAdministrationLogin(
        val publicAdministrationAuthToken: String,
        val pollToken: String
    ) : AuthenticationAction()

    /**
     * Opens the institutional user screen in public administration error mode.
     * @param authToken The auth token.
     * @param throwable The error that occurred.
     */
    data class NavigateToPublicAdministrationError(
        val authToken: String,
        val throwable: Throwable
    ) : AuthenticationAction()
}
