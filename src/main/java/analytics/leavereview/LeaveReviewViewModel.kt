/*
 * Contract for the review screen's view model: reaction and text state, a send-enabled flag, and a
 * stream of LeaveReviewAction effects.
 */
package analytics.leavereview

import action.ActionSource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface LeaveReviewViewModel : ViewModelContract, ActionSource<LeaveReviewAction> {
    val isSendEnabled: StateFlow<Boolean>
    /**
     * null means neither like nor dislike has been chosen yet.
     */
    val isLiked: StateFlow<Boolean?>
    val description: MutableStateFlow<String?>

    fun like()
    fun dislike()
    fun onSendButtonClicked()
}
