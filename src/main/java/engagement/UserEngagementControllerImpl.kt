/*
 * Refreshes and deep links run as coroutines on the given scope and send into two channels, which
 * the tab drains through the observe functions. handedInAppMessageIds is the only state kept
 * across refreshes. It lives as long as this object, so a new instance may hand the same messages
 * again.
 */
package engagement

import app.dashboard.learn.LearnAction
import app.lesson.LessonRepository
import client.actions.ActionScope
import client.actions.NotificationType
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import notification.NotificationRepository
import content.ContentRepository

/**
 * The app's engagement controller. Each time the learn tab is shown again it lists the
 * dashboard's unread in-app messages and hands the tab the first simple one it has not handed
 * yet in this run (a message is marked read from its screen). It opens the lesson or level a deep
 * link names; the only startup action is StartupAction.Nothing.
 */
class UserEngagementControllerImpl(
    private val notificationRepository: NotificationRepository,
    private val lessonRepository: LessonRepository,
    private val contentRepository: ContentRepository,
    private val coroutineScope: CoroutineScope,
) : UserEngagementController {

    /**
     * A concurrent set, because refresh coroutines and the channel's undelivered callback may add
     * and remove ids at the same time.
     */
    private val handedInAppMessageIds = java.util.concurrent.ConcurrentHashMap.newKeySet<Long>()

    // Kept until the tab collects them, so a message listed while the tab is away is not lost; one
    // the tab stopped collecting before it took it is handed again on the next refresh.
    private val inAppMessages = Channel<Notification>(Channel.BUFFERED) { handedInAppMessageIds.remove(it.id) }

    override fun onEngagementRefreshed() {
        // Each emission hands over at most one message. The type is checked before add, so only
        // simple messages are recorded, and firstOrNull stops at the first id that add accepts.
        // Example: with unread simple messages 7 and 9, message 7 is handed now and message 9 on a
        // later refresh.
        coroutineScope.launch {
            // A failed listing shows nothing: the messages are listed again on the next refresh.
            notificationRepository.getNotifications(ActionScope.DASHBOARD).catch { }.collect { notifications ->
                notifications.firstOrNull { it.type == NotificationType.SIMPLE && handedInAppMessageIds.add(it.id) }
                    ?.let { inAppMessages.send(it) }
            }
        }
    }

    /**
     * Every message is received once: with two collectors, they split the messages rather than
     * both seeing each one.
     */
    override fun observeInAppMessages(): Flow<Notification> = inAppMessages.receiveAsFlow()

    /**
     * A lesson waits here until the tab collects it; send suspends only when the buffer is full.
     */
    private val lessonsToOpen = Channel<LearnAction.OpenLesson>(Channel.BUFFERED)

    /**
     * A lesson link hands the tab its lesson, of the type the server gives it; a level link moves
     * the user to that level, which the tab then shows. A failed request opens nothing.
     */
    override fun handleDeeplink(deeplinkAction: DeeplinkAction) {
        // Each call runs in its own coroutine, so links handled close together may reach the tab
        // in either order.
        coroutineScope.launch {
            // Other deep link actions do nothing.
            when (deeplinkAction) {
                is DeeplinkAction.OpenLesson -> lessonRepository.getLesson(deeplinkAction.lessonId, null, null, null, null, false).catch { }
                    .collect { lessonsToOpen.send(LearnAction.OpenLesson(deeplinkAction.lessonId, it.type)) }
                is DeeplinkAction.OpenLevel -> contentRepository.updateLevel(deeplinkAction.levelId).catch { }.collect()
                else -> Unit
            }
        }
    }

    override fun observeLessonsToOpen(): Flow<LearnAction.OpenLesson> = lessonsToOpen.receiveAsFlow()

    override fun handleStartupAction(startupAction: StartupAction) = Unit
}
