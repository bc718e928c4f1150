/*
 * Drives the dashboard's bottom navigation by turning event-bus messages, shake events and user
 * data into one-shot actions on a channel, plus state flows for the classroom badge and tab
 * visibility. Classroom navigation requests go through handleNavigateToClassroom. It either opens
 * the first tab at once or, while the tab is hidden, sets a flag that
 * onBottomNavigationViewStateChanged consumes once the view reports WITH_CLASSROOM. The badge
 * count comes from the classroom repository through a job that each
 * updateBottomNavigationViewBadges call restarts.
 */
package feature.dashboard

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import com.belriria.student.app.classroom.repository.ClassroomRepository
import app.crashlytics.Crashlytics
import app.core.model.Flavor
import events.EventBus
import app.eventbus.EventNavigationTarget
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import com.belriria.student.feature.dashboard.DashboardAction
import com.belriria.student.feature.dashboard.DashboardAction.OpenClassroomTab
import com.belriria.student.feature.dashboard.DashboardAction.ShakeDetected
import com.belriria.student.feature.dashboard.DashboardAction.ShowFirstTab
import com.belriria.student.feature.dashboard.DashboardAction.ShowOtherTab
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorKind
import com.belriria.student.sensor.ShakeDetector
import com.belriria.student.sensor.ShakeEvent
import com.belriria.student.view.bottomnavigation.BottomNavigationViewState
import com.belriria.student.view.bottomnavigation.BottomNavigationViewState.WITHOUT_CLASSROOM
import com.belriria.student.view.bottomnavigation.BottomNavigationViewState.WITH_CLASSROOM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Pause in milliseconds before ShowFirstTab is sent for a deferred classroom navigation, once the
 * tab has become visible.
 */
private const val NAVIGATE_TO_CLASSROOM_DELAY = 200L

class DashboardViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val classroomRepository: ClassroomRepository,
    private val shakeDetector: ShakeDetector,
    private val eventBus: EventBus,
    private val flavor: Flavor
) : BaseViewModel(crashlytics, userRepository), DashboardViewModel {

    override val actions = ActionChannelFactory.create<DashboardAction>(this)

    private val _classroomBadgeNumber = MutableStateFlow(0)
    override val classroomBadgeNumber = _classroomBadgeNumber.asStateFlow()

    /**
     * Null users and null membership flags are dropped, so the flow holds its last value, starting
     * at false, until a known flag arrives. A non-member resets the badge on every emission,
     * before duplicates are filtered out. Eager sharing starts collecting when the view model is
     * built.
     */
    override val showClassroomTab = userRepository.observeUser(100L).mapNotNull {
        it?.isClassroomMember
    }.onEach { isClassroomMember ->
        if (!isClassroomMember) {
            _classroomBadgeNumber.value = 0
        }
    }.distinctUntilChanged().stateIn(viewModelScope, started = SharingStarted.Eagerly, false)

    private val bottomNavigationViewState = MutableStateFlow(BottomNavigationViewState.WITHOUT_CLASSROOM)

    /**
     * Holds the running badge collection so that the next call can cancel it and only one
     * collector writes the badge.
     */
    private var badgeJob: Job? = null

    // Set when a classroom navigation is requested while the classroom tab is not shown yet.
    private val navigateToClassroomTabIfVisible = MutableStateFlow(false)

    /**
     * Null means no startup action has been set yet. setStartupAction maps a null argument to
     * StartupAction.Nothing, so after any call the value is non-null.
     */
    private val _startupAction = MutableStateFlow<StartupAction?>(null)
    override val startupAction = _startupAction.asStateFlow()

    override fun setStartupAction(action: StartupAction?) {
        _startupAction.value = action ?: StartupAction.Nothing
    }

    override fun setInitialRoute(initialRoute: StartupAction?) = setStartupAction(initialRoute)

    override fun onActivityStarted() = updateBottomNavigationViewBadges()

    /**
     * Each subscription gets its own coroutine in viewModelScope and ends when that scope is
     * cancelled.
     */
    init {
        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.MainTarget> {
                actions.send(OpenClassroomTab)
            }
        }

        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.BadgeNumberTarget> {
                _classroomBadgeNumber.value = it.badgeNumber
            }
        }

        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.NavigationStateTarget> {
                handleNavigateToClassroom()
            }
        }

        // Refresh targets take the same path as navigation targets, so either one can open the
        // classroom tab or defer the request.
        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.NavigationRefreshTarget> {
                handleNavigateToClassroom()
            }
        }

        // collectLatest cancels a send still pending when a newer shake arrives. ShakeDetected is
        // sent only in the STAGE flavor.
        viewModelScope.launch {
            shakeDetector.events()
                .filter { event -> event == ShakeEvent.SHAKING }
                .collectLatest {
                    if (flavor == Flavor.STAGE) {
                        actions.send(ShakeDetected)
                    }
                }
        }
    }

    /**
     * For example, with state WITH_CLASSROOM, a member user and the flag set, the flag is cleared
     * and ShowFirstTab follows after 200 ms. A non-member or any other state sends ShowOtherTab.
     * With the flag unset, nothing is sent.
     */
    override fun onBottomNavigationViewStateChanged(state: BottomNavigationViewState) {
        bottomNavigationViewState.value = state
        viewModelScope.launch {
            val showClassroom = showClassroomTab.first()
            if (!showClassroom || state != WITH_CLASSROOM) {
                actions.send(ShowOtherTab)
            } else if (navigateToClassroomTabIfVisible.value) {
                // Cleared before the delay, so that a second state change during the wait cannot
                // send ShowFirstTab twice.
                navigateToClassroomTabIfVisible.value = false

                delay(NAVIGATE_TO_CLASSROOM_DELAY)
                actions.send(ShowFirstTab)
            }
        }
    }

    private fun handleNavigateToClassroom() {
        when (bottomNavigationViewState.value) {
            // The request is remembered until the view reports the classroom tab as shown.
            WITHOUT_CLASSROOM -> navigateToClassroomTabIfVisible.value = true
            WITH_CLASSROOM -> viewModelScope.launch {
                actions.send(ShowFirstTab)
            }
            else -> Unit
        }
    }

    override fun updateBottomNavigationViewBadges() {
        badgeJob?.cancel()
        // The badge is the sum of open assignments across all classrooms, with null counted as 0.
        // For example, 2, null and 3 give 5.
        badgeJob = viewModelScope.launch {
            // filter waits until the tab is shown. flatMapLatest drops the previous query whenever
            // showClassroomTab turns true again.
            showClassroomTab.filter { it }.flatMapLatest {
                val user = userRepository.getCurrentUser()
                classroomRepository.getClassrooms(user.id)
            }.processErrors {
                // Any failure clears the badge; a lost connection is not reported.
                onError { throwable ->
                    _classroomBadgeNumber.value = 0
                    throwable.toErrorKind() != ErrorDialogModel.ErrorKind.Internet
                }
                // Retrying calls the whole method again, which cancels this job and starts a fresh
                // one.
                retry("updateBottomNavigationViewBadges") { updateBottomNavigationViewBadges() }
            }.collect { classrooms ->
                _classroomBadgeNumber.value =
                    classrooms.sumOf { it.openAssignments ?: 0 }
            }
        }
    }
}
