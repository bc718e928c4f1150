/*
 * Contract for loading notifications for an ActionScope and marking one read, both exposed as
 * Flows.
 */
package notification

import client.actions.ActionScope
import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun getNotifications(filter: ActionScope): Flow<List<Notification>>

    fun readNotification(id: Long): Flow<Unit>

}
