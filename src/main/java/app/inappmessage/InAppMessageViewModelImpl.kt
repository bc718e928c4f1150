/*
 * Holds the message handed to the screen and turns taps on its first or second button into
 * navigation actions. A message must be supplied through setInAppMessage before a tap can finish,
 * because each handler waits for the first non-null value of the state flow. Each tap launches two
 * coroutines. One runs on the injected scope and marks the notification read, with errors routed
 * through ReadNotificationErrorProcessor. The other runs on viewModelScope, maps the button's
 * ClientAction to an InAppMessageAction, and sends it on the action channel.
 */
package app.inappmessage

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import client.actions.ClientAction
import action.ActionChannel
import action.ActionChannelFactory
import com.belriria.student.model.notification.Notification
import errorhandling.BaseViewModel
import events.EventBus
import app.eventbus.EventNavigationTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notification.NotificationRepository

class InAppMessageViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val notificationRepository: NotificationRepository,
    private val eventBus: EventBus,
) : BaseViewModel(crashlytics, userRepository), InAppMessageView {

    /**
     * Created once per view model; actionChannel() returns this same instance.
     */
    override val actions: ActionChannel<InAppMessageAction> = ActionChannelFactory.create(this)

    override fun actionChannel(): ActionChannel<InAppMessageAction> = actions

    /**
     * Stays null until setInAppMessage runs and is exposed read-only below.
     */
    private val _inAppMessage = MutableStateFlow<Notification?>(null)
    override val inAppMessage: StateFlow<Notification?> = _inAppMessage.asStateFlow()

    override fun setInAppMessage(argument: Notification) {
        _inAppMessage.value = argument
    }

    override fun onPrimaryButtonClicked() {
        coroutineScope.launch {
            val inAppMessage = inAppMessage.filterNotNull().first()
            // The argument-less collect() runs the flow to completion and discards its values; it
            // only triggers the read request.
            processErrors(notificationRepository.readNotification(inAppMessage.id), ReadNotificationErrorProcessor).collect()
        }
        viewModelScope.launch {
            val inAppMessage = inAppMessage.filterNotNull().first()
            // Index 0 is the primary button, so a message with no buttons throws
            // IndexOutOfBoundsException here.
            val action = inAppMessage.buttons[0].action.let {
                when (it) {
                    ClientAction.CLOSE -> InAppMessageAction.Close
                    // Posts the classroom-tab switch on the event bus, then closes the message
                    // just as CLOSE does.
                    ClientAction.OPEN_CLASSROOM_TAB -> {
                        eventBus.post(EventNavigationTarget.ClassroomTab)
                        InAppMessageAction.Close
                    }

                    ClientAction.OPEN_SHOP -> InAppMessageAction.NavigateToShop
                    ClientAction.OPEN_APP_STORE_BELRIRIA -> InAppMessageAction.NavigateToPlayStorePage
                    ClientAction.OPEN_APP_STORE_SUBSCRIPTIONS -> InAppMessageAction.NavigateToPlayStoreSubscriptions
                    ClientAction.OPEN_URL -> {
                        // The !! throws if an OPEN_URL button carries no url.
                        val url = inAppMessage.buttons[0].url!!
                        InAppMessageAction.NavigateToWebView(url)
                    }

                    // LOGOUT, DKT_LOGIN and UNKNOWN produce no navigation and only close the
                    // message.
                    ClientAction.LOGOUT -> InAppMessageAction.Close
                    ClientAction.DKT_LOGIN -> InAppMessageAction.Close
                    ClientAction.UNKNOWN -> InAppMessageAction.Close
                }
            }
            // Close is sent as well, so the collecting screen still gets an action and dismisses
            // itself.
            actions.send(action)
        }
    }

    /**
     * Mirrors onPrimaryButtonClicked but reads buttons[1], so the message needs at least two
     * buttons.
     */
    override fun onSecondaryButtonClicked() {
        coroutineScope.launch {
            val inAppMessage = inAppMessage.filterNotNull().first()
            processErrors(notificationRepository.readNotification(inAppMessage.id), ReadNotificationErrorProcessor).collect()
        }
        viewModelScope.launch {
            val inAppMessage = inAppMessage.filterNotNull().first()
            val action = inAppMessage.buttons[1].action.let {
                when (it) {
                    ClientAction.CLOSE -> InAppMessageAction.Close
                    ClientAction.OPEN_CLASSROOM_TAB -> {
                        eventBus.post(EventNavigationTarget.ClassroomTab)
                        InAppMessageAction.Close
                    }

                    ClientAction.OPEN_SHOP -> InAppMessageAction.NavigateToShop
                    ClientAction.OPEN_APP_STORE_BELRIRIA -> InAppMessageAction.NavigateToPlayStorePage
                    ClientAction.OPEN_APP_STORE_SUBSCRIPTIONS -> InAppMessageAction.NavigateToPlayStoreSubscriptions
                    ClientAction.OPEN_URL -> {
                        val url = inAppMessage.buttons[1].url!!
                        InAppMessageAction.NavigateToWebView(url)
                    }

                    ClientAction.LOGOUT -> InAppMessageAction.Close
                    ClientAction.DKT_LOGIN -> InAppMessageAction.Close
                    ClientAction.UNKNOWN -> InAppMessageAction.Close
                }
            }
            actions.send(action)
        }
    }
}
