package engagement

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction

/**
 * The app's engagement controller. Nothing in the tree engages yet: the deep-link parsers are not
 * written (the handler's set is empty), the only startup action is StartupAction.Nothing, and no
 * engagement prompt (streak, reminder) exists; so each call has nothing to act on.
 */
class UserEngagementControllerImpl : UserEngagementController {
    override fun onEngagementRefreshed() = Unit

    override fun handleDeeplink(deeplinkAction: DeeplinkAction) = Unit

    override fun handleStartupAction(startupAction: StartupAction) = Unit
}
