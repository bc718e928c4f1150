/*
 * Holds the review screen's state and, on send, reports the chosen reaction and typed text to
 * analytics. It then tells the fragment to hide the keyboard, deliver its result and close. like
 * and dislike set a nullable reaction, and together with the mutable description it drives the
 * send-enabled flag. The three actions go through one channel, in a fixed order, only after
 * tracking finishes.
 */
package analytics.leavereview

import action.ActionChannel
import action.createActionChannel as actionChannel
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import analytics.Analytics
import analytics.AnalyticsEvent

class LeaveReviewViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository),
    LeaveReviewViewModel {

    /**
     * observeActions returns this same channel, so the fragment collects what onSendButtonClicked
     * sends.
     */
    override val actions: ActionChannel<LeaveReviewAction> = actionChannel()

    override fun observeActions(): ActionChannel<LeaveReviewAction> {
        return actions
    }

    /**
     * Mutable so the view can write the typed text directly; null and blank text both count as no
     * text.
     */
    override val description: MutableStateFlow<String?> = MutableStateFlow(null)

    private val _isLiked = MutableStateFlow<Boolean?>(null)
    override val isLiked: StateFlow<Boolean?> = _isLiked.asStateFlow()

    /**
     * Example: no reaction with a description of "  " gives false, while a reaction alone or any
     * non-blank text alone gives true. It reads false until combine first emits.
     */
    override val isSendEnabled: StateFlow<Boolean> = combine(
        isLiked, description
    ) { isLiked, description ->
        isLiked != null || !description.isNullOrBlank()
    }.stateIn(viewModelScope, sharingStarted, false)

    override fun like() {
        _isLiked.value = true
    }

    override fun dislike() {
        _isLiked.value = false
    }

    override fun onSendButtonClicked() {
        viewModelScope.launch {
            // Maps the three-state choice to an analytics reaction, leaving it null when nothing
            // was chosen.
            val reaction = when (isLiked.value) {
                true -> AnalyticsEvent.Feedback.Reaction.LIKE
                false -> AnalyticsEvent.Feedback.Reaction.DISLIKE
                null -> null
            }
            val review = description.value
            // The event needs the current user's id, so tracking waits for it; if this call
            // throws, no action is sent and the screen stays open.
            val user = this@LeaveReviewViewModelImpl.userRepository.getCurrentUser()
            analytics.track(
                AnalyticsEvent.Feedback(
                    reaction = reaction,
                    review = review,
                    id = user.id.toString()
                )
            )
            // The result is set before navigating up, and the keyboard hides while the input view
            // still exists.
            actions.send(LeaveReviewAction.HideKeyboard)
            actions.send(LeaveReviewAction.SendResult)
            actions.send(LeaveReviewAction.Close)
        }
    }
}
