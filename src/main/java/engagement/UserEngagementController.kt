package engagement

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction

/**
 * Keeps the learner coming back: the learn tab hands it the deep link or startup action it was
 * opened with and tells it each time the tab is shown again.
 */
interface UserEngagementController {
    fun onEngagementRefreshed()

    fun handleDeeplink(deeplinkAction: DeeplinkAction)

    fun handleStartupAction(startupAction: StartupAction)
}
