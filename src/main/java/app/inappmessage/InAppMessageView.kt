/*
 * Declares what the in-app message screen's view model exposes: the current message as a state
 * flow, the two button handlers, and the channel that carries navigation actions.
 */
package app.inappmessage

import action.ActionChannel
import action.ActionSource
import com.belriria.student.model.notification.Notification
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface InAppMessageView : ViewModelContract, ActionSource<InAppMessageAction> {
    val inAppMessage: StateFlow<Notification?>

    fun setInAppMessage(argument: Notification)
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()

    fun actionChannel(): ActionChannel<InAppMessageAction>
}
