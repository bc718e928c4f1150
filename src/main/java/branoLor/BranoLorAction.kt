/*
 * Lists the commands as a sealed hierarchy, so a when over them must handle each one. The commands
 * without arguments are data objects, which compare equal by type and print their own name; the
 * two with arguments carry what the screen needs in order to act.
 */
package branoLor

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType

/**
 * One-shot commands the shop's parent screen receives from its view model.
 */
sealed class BranoLorAction {
    data object CloseAction : BranoLorAction()

    /**
     * Sent when closing the shop should continue into onboarding.
     */
    data object OnboardingAction : BranoLorAction()

    /**
     * Asks the screen to show the system prompt for notifications (Android 13 and newer).
     */
    data object RequestNotificationPermissionAction : BranoLorAction()

    data object PermissionGrantedAction : BranoLorAction()

    /**
     * Sent once the notification prompt is settled; hasTrialPeriod picks the page that follows.
     */
    data class PushPermissionResultAction(val hasTrialPeriod: Boolean) : BranoLorAction()

    /**
     * Sent for a user without an account yet, so they sign up with the trial type they bought.
     */
    data class NavigateToThirdPartyLoginAction(
        val thirdPartyLoginType: ThirdPartyLoginType.TrialType
    ) : BranoLorAction()
}
