package notification.factories

import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.flow.Flow

/**
 * A screen that shows the server's in-app messages; the learn tab is one.
 */
interface NotificationFactory {

    /**
     * The in-app messages to show over the screen, one at a time, each once.
     */
    fun observeInAppMessages(): Flow<Notification>
}
