package engagement

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import notification.factories.NotificationFactory

/**
 * Keeps the learner coming back: the learn tab hands it the deep link or startup action it was
 * opened with and tells it each time the tab is shown again; it hands the tab the server's in-app
 * messages.
 */
interface UserEngagementController : NotificationFactory {
    fun onEngagementRefreshed()

    fun handleDeeplink(deeplinkAction: DeeplinkAction)

    fun handleStartupAction(startupAction: StartupAction)
}
