/*
 * The learn tab drives it by calls and listens on its flows. The in-app messages come through the
 * NotificationFactory it extends.
 */
package engagement

import app.dashboard.learn.LearnAction
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import kotlinx.coroutines.flow.Flow
import notification.factories.NotificationFactory

/**
 * Keeps the learner coming back: the learn tab hands it the deep link or startup action it was
 * opened with and tells it each time the tab is shown again; it hands the tab the server's in-app
 * messages and the lessons the links name.
 */
interface UserEngagementController : NotificationFactory {
    /**
     * Called each time the tab is shown again; it returns nothing to the caller.
     */
    fun onEngagementRefreshed()

    fun handleDeeplink(deeplinkAction: DeeplinkAction)

    fun handleStartupAction(startupAction: StartupAction)

    /**
     * The lessons deep links named, each once, for the learn tab to open.
     */
    fun observeLessonsToOpen(): Flow<LearnAction.OpenLesson>
}
