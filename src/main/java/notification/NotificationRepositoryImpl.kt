/*
 * Fetches notifications for a scope from NotificationApi and turns them into Notification models.
 * Responses of unknown type are dropped first, then simple-type responses missing buttons, title
 * or description; each drop is logged to Crashlytics. Button ids with no matching ClientAction are
 * logged, and those buttons are removed when the survivors are mapped. Both methods return a flow
 * that calls the API only when collected and emits once.
 */
package notification

import api.NotificationApi
import client.actions.ActionScope
import client.actions.ClientAction
import client.actions.NotificationType
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.notification.Notification
import com.belriria.student.model.notification.NotificationButton
import com.belriria.student.network.error.MissingNotificationButtonsError
import com.belriria.student.network.error.MissingNotificationDescriptionError
import com.belriria.student.network.error.MissingNotificationTitleError
import com.belriria.student.network.error.UnknownNotificationButtonActionError
import com.belriria.student.network.error.UnknownNotificationTypeError
import app.crashlytics.Crashlytics
import mapper.SalesInfoMapper
import response.NotificationResponse
import kotlinx.coroutines.flow.flow

class NotificationRepositoryImpl(
    private val notificationApi: NotificationApi,
    private val crashlytics: Crashlytics,
) : NotificationRepository {

    /**
     * Emits a single list per collection. Nothing here catches errors, so a failing API call
     * propagates to the collector.
     */
    override fun getNotifications(filter: ActionScope) = flow {
        emit(
            notificationApi.getNotifications(filter.scope).notifications
                .filter { it.isKnownType() }
                .filter { it.isValidSimpleNotification() }
                .onEach { response ->
                    response.buttons?.forEach { button ->
                        if (button.id !in ClientAction.entries.filter { it != ClientAction.UNKNOWN }
                                .map { it.id }) {
                            // Only logs. The notification is kept, and the bad button is dropped
                            // later in the map step.
                            crashlytics.recordException(
                                UnknownNotificationButtonActionError(
                                    button.id,
                                    response.id
                                )
                            )
                        }
                    }
                }
                .map { response ->
                    Notification(
                        id = response.id,
                        type = NotificationType.entries.find { it.type == response.type }
                            ?: NotificationType.UNKNOWN,
                        description = response.description,
                        title = response.title,
                        buttons = response.buttons?.map {
                            // Unrecognized ids map to UNKNOWN and are filtered out right after,
                            // and a null list becomes empty. Example: ids [known, unrecognized]
                            // yield one button.
                            NotificationButton(
                                action = ClientAction.entries
                                    .find { action -> action.id == it.id } ?: ClientAction.UNKNOWN,
                                text = it.text,
                                url = it.url,
                            )
                        }?.filter { it.action != ClientAction.UNKNOWN } ?: emptyList(),
                        salesInfo = response.salesInfo?.let {
                            // The sales position is always WEEKEND whatever the notification type.
                            // A null salesInfo stays null.
                            SalesInfoMapper.toSalesInfo(it, SalesPosition.WEEKEND)
                        }
                    )
                }
        )
    }

    /**
     * Each collection calls the API again and emits its Unit result once.
     */
    override fun readNotification(id: Long) = flow { emit(notificationApi.markNotificationRead(id)) }

    /**
     * Non-simple types always pass. For simple types, the checks run in the order buttons, title,
     * description, and only the first failure is logged. A response missing all three records only
     * MissingNotificationButtonsError.
     */
    private fun NotificationResponse.isValidSimpleNotification(): Boolean {
        val notificationType = NotificationType.entries.find { it.type == type }
        // When no type matches, the null compares unequal to true, so the response counts as not
        // simple.
        val isSimple = notificationType?.isSimpleNotification() == true
        return when {
            isSimple && buttons.isNullOrEmpty() -> {
                crashlytics.recordException(
                    MissingNotificationButtonsError(
                        notificationType = type,
                        notificationId = id
                    )
                )
                false
            }

            isSimple && title == null -> {
                crashlytics.recordException(
                    MissingNotificationTitleError(
                        notificationType = type,
                        notificationId = id
                    )
                )
                false
            }

            isSimple && description == null -> {
                crashlytics.recordException(
                    MissingNotificationDescriptionError(
                        notificationType = type,
                        notificationId = id
                    )
                )
                false
            }

            else -> true
        }
    }

    /**
     * Logs UnknownNotificationTypeError as a side effect whenever the result is false, so each
     * call on such a response records one exception.
     */
    private fun NotificationResponse.isKnownType() =
        NotificationType.entries.filter { it != NotificationType.UNKNOWN }
            .any { it.type == this.type }
            .also { isKnown ->
                if (!isKnown) {
                    crashlytics.recordException(
                        UnknownNotificationTypeError(
                            notificationType = type,
                            notificationId = id
                        )
                    )
                }
            }

}
