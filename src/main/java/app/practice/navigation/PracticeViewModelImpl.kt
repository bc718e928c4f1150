/*
 * Drives the practice screen. It hands screen-state handling to the given holder, sends shop
 * navigation as an action, and works out whether the timer banner shows. The banner state combines
 * the overlay permission with the observed user, so it stays UNINITIALIZED until setOverlayVisible
 * has been called and a non-null user has arrived.
 */
package app.practice.navigation

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerVisibility
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class PracticeViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    learningTimer: ScreenStateHolder
) : BaseViewModel(crashlytics, userRepository),
    PracticeViewModel,
    ScreenStateHolder by learningTimer {
    override val actions: ActionChannel<PracticeAction> = ActionChannelFactory.create(this)
    /**
     * Null means that no child has reported yet, and filterNotNull keeps the combine waiting until
     * one does.
     */
    private val canCurrentChildShowOverlayView = MutableStateFlow<Boolean?>(null)
    private val timerVisibility: StateFlow<TimerVisibility> = combine(
        canCurrentChildShowOverlayView.filterNotNull(),
        userRepository.observeUser(100L).filterNotNull(),
    ) { show, user ->
        when {
            // Pro users never get the timer: isPro true with show true still yields HIDE.
            user.isPro -> TimerVisibility.HIDE
            show -> TimerVisibility.SHOW
            else -> TimerVisibility.HIDE
        }
    }.stateIn(
        viewModelScope,
        sharingStarted,
        TimerVisibility.UNINITIALIZED
    )

    /**
     * Replaces the delegated holder's banner state with this derived flow.
     */
    override val bannerState = timerVisibility

    override fun setOverlayVisible(visible: Boolean) {
        canCurrentChildShowOverlayView.value = visible
    }

    override fun onShopClicked() {
        // trySend returns at once instead of suspending the click handler.
        actions.trySend(PracticeAction.NavigateToShop)
    }
}
