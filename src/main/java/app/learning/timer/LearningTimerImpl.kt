/*
 * Runs a learning-time countdown for non-Pro users and keeps it in step with the server through
 * userApi.syncTimer. A ticker drives a state machine over PAUSED, BURN_LEARNING_TIME and
 * WAIT_TO_REFILL_LEARNING_TIME, counting down either remaining seconds or refill seconds in
 * _timerTime. Each sync stores the server values as a baseline, sets the appearance from the offer
 * and publishes fresh state. start() begins burning time, and pause() reports the seconds used
 * since the last sync. For Pro users, ticks are dropped, refresh and pause make no request, and
 * the banner is hidden.
 */
package app.learning.timer

import api.UserApi
import com.belriria.student.app.learning.timer.Ticker
import app.user.repository.UserRepository
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import request.SyncTimerRequest
import kotlin.math.max

internal class LearningTimerImpl(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    coroutineScope: CoroutineScope,
    ticker: Ticker,
    private val eventBus: EventBus,
) : ScreenStateHolder {

    /**
     * Remaining seconds as of the last sync; pause() subtracts the current remaining count from
     * this to get the time used since then.
     */
    private var remainingLearningSecondsAtLastSync = 0L
    private var secondsUntilUserCanLearnAgainAtLastSync = 0L

    private val _timerTime = MutableStateFlow(LearnTabsUiState(0, 0))
    private val timerTime: StateFlow<LearnTabsUiState> = _timerTime.asStateFlow()

    private val _countBackState = MutableStateFlow(HudUiState.PAUSED)
    private val timerState: StateFlow<HudUiState> = _countBackState.asStateFlow()

    /**
     * Holds UNINITIALIZED until the repository first emits, and a null user gets SHOW.
     */
    private val timerVisibility: StateFlow<TimerVisibility> =
        userRepository.observeUser(100).map { user ->
            when (user?.isPro) {
                true -> TimerVisibility.HIDE
                else -> TimerVisibility.SHOW
            }
        }.stateIn(coroutineScope, SharingStarted.Eagerly, TimerVisibility.UNINITIALIZED)


    private val _timerAppearance = MutableStateFlow(TimerUiState.DEFAULT)
    private val timerAppearance: StateFlow<TimerUiState> = _timerAppearance.asStateFlow()

    /**
     * Eagerly starts collecting at construction, so ticks are handled for the scope's lifetime
     * even though this field is never read.
     */
    private val ticker = ticker.listen().filter {
        userRepository.getCurrentUser().isPro.not()
    }.onEach {
        when (_countBackState.value) {
            HudUiState.PAUSED -> {
                // A paused timer that is already out of time moves to the refill countdown, so
                // refill seconds keep running while paused.
                if (timerTime.value.remainingSeconds == 0L && timerTime.value.secondsUntilRefill > 0L) {
                    _countBackState.value = HudUiState.WAIT_TO_REFILL_LEARNING_TIME
                }
            }
            HudUiState.BURN_LEARNING_TIME -> {
                // A tick at zero remaining is ignored; at remaining 1, the tick yields 0, which
                // switches to refill waiting and syncs.
                val secondsRemainingAfterTick =
                    (timerTime.value.remainingSeconds - 1).takeIf { it >= 0 } ?: return@onEach

                if (secondsRemainingAfterTick == 0L) {
                    _countBackState.value = HudUiState.WAIT_TO_REFILL_LEARNING_TIME
                    // pause() sets the state back to PAUSED and reports the used time, and its
                    // errors are swallowed; the PAUSED branch then returns to refill waiting on a
                    // later tick.
                    coroutineScope.launch {
                        pause().catch {}.collect()
                    }
                }
                _timerTime.value =
                        _timerTime.value.copy(remainingSeconds = secondsRemainingAfterTick)
            }
            HudUiState.WAIT_TO_REFILL_LEARNING_TIME -> {
                val secondsUntilRefill = timerTime.value.secondsUntilRefill - 1

                // At zero, fresh values are fetched from the server. If that fails, the
                // decremented value is stored, so every later tick (going 0, -1, ...) retries the
                // refresh.
                if (secondsUntilRefill <= 0) {
                    coroutineScope.launch {
                        refreshTimer(isOverlayVisible = true)
                            .catch {
                                _timerTime.value =
                                    _timerTime.value.copy(secondsUntilRefill = secondsUntilRefill)
                            }
                            .collect()
                    }
                } else {
                    _timerTime.value =
                            _timerTime.value.copy(secondsUntilRefill = secondsUntilRefill)
                }
            }
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, Unit)

    /**
     * Converts the server's millisecond durations to whole seconds, overwrites both baselines and
     * publishes the result to timerTime.
     */
    private suspend fun syncTimer(deltaTimeMilliseconds: Long, isOverlayVisible: Boolean): LearnTabsUiState {
        val syncResult = userApi.syncTimer(
            SyncTimerRequest(
                timePassedMilliseconds = deltaTimeMilliseconds,
                isOverlayVisible = isOverlayVisible
            )
        )

        // The API reports these durations in milliseconds
        remainingLearningSecondsAtLastSync =
            (syncResult.learningTime?.remaining ?: 0L) / 1000
        secondsUntilUserCanLearnAgainAtLastSync =
            (syncResult.learningTime?.untilRefill ?: 0L) / 1000

        _timerAppearance.value = when (syncResult.offer.isSalesOffer) {
            true -> TimerUiState.SALES_OFFER
            else -> TimerUiState.DEFAULT
        }

        // Only the refill value is clamped at 0; the remaining value is passed through as
        // reported.
        return LearnTabsUiState(
            remainingLearningSecondsAtLastSync,
            max(secondsUntilUserCanLearnAgainAtLastSync, 0)
        ).also {
            _timerTime.value = it
        }
    }

    private fun refreshTimer(isOverlayVisible: Boolean): Flow<LearnTabsUiState> = flow {
        if (userRepository.getCurrentUser().isPro) {
            return@flow
        }
        emit(syncTimer(deltaTimeMilliseconds = 0, isOverlayVisible = isOverlayVisible))
    }

    override val headerState: StateFlow<HudUiState> = timerState
    override val footerState: StateFlow<TimerUiState> = timerAppearance
    override val bannerState: StateFlow<TimerVisibility> = timerVisibility

    /**
     * Each access builds a new cold flow, so every collection makes its own API call.
     */
    override val contentState: Flow<LearnTabsUiState>
        get() = refreshTimer(isOverlayVisible = true)

    override fun pause(): Flow<LearnTabsUiState> = flow {
        _countBackState.value = HudUiState.PAUSED
        if (userRepository.getCurrentUser().isPro) {
            return@flow
        }
        // With a baseline of 600 and 540 seconds now left, 60 seconds are used, sent as 60000 ms.
        val deltaTime = remainingLearningSecondsAtLastSync - timerTime.value.remainingSeconds
        emit(syncTimer(deltaTimeMilliseconds = deltaTime * 1000L, isOverlayVisible = false))
    }

    override val overlayState: Flow<LearnTabsUiState> = flow {
        // Unlike refreshTimer and pause, this makes no Pro check before calling the API.
        emit(syncTimer(deltaTimeMilliseconds = -1, isOverlayVisible = false))
    }

    override val sidebarState: Flow<LearnTabsUiState>
        get() = refreshTimer(isOverlayVisible = false)

    override val toolbarState: StateFlow<LearnTabsUiState> = timerTime

    /**
     * Only changes the state; the ticker does the counting, and no sync happens here.
     */
    override fun start() {
        _countBackState.value = HudUiState.BURN_LEARNING_TIME
    }
}
