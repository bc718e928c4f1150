/*
 * Declares what the dashboard screen reads and calls. State flows give the Classroom tab's
 * visibility and badge and the startup action, and one-shot DashboardAction values come through
 * ActionSource. The screen hands in its launch arguments with setInitialRoute, reports lifecycle
 * and bottom navigation changes, and asks for badge refreshes. The implementation decides what
 * each flow holds.
 */
package feature.dashboard

import action.ActionSource
import com.belriria.student.feature.dashboard.DashboardAction
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.view.bottomnavigation.BottomNavigationViewState
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract of the dashboard, the tab host: whether the Classroom tab shows and its badge of open
 * assignments, the action the app was started with, and one-shot tab actions.
 */
interface DashboardViewModel : ViewModelContract, ActionSource<DashboardAction> {
    /**
     * The count shown on the Classroom tab's badge.
     */
    val classroomBadgeNumber: StateFlow<Int>
    val showClassroomTab: StateFlow<Boolean>

    /**
     * Null until an action has been set.
     */
    val startupAction: StateFlow<StartupAction?>

    fun setStartupAction(action: StartupAction?)

    /**
     * The action the dashboard was launched with, from its arguments; null when it has none.
     */
    fun setInitialRoute(initialRoute: StartupAction?)

    /**
     * The dashboard came to the front: the Classroom tab's badge is brought up to date.
     */
    fun onActivityStarted()
    fun onBottomNavigationViewStateChanged(state: BottomNavigationViewState)
    fun updateBottomNavigationViewBadges()
}
