package app.dashboard.learn

import action.ActionChannel
import action.ActionSource
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerVisibility
import app.levelcontent.LearnItemModel
import com.belriria.student.model.user.User
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import level.LevelInfo
import engagement.UserEngagementController

/**
 * Screen contract for the learn dashboard; each observe function returns a StateFlow, so
 * collectors get the current value at once.
 */
interface LearnView : ViewModelContract, ScreenStateHolder, UserEngagementController,
    ActionSource<LearnAction> {

    fun observeSections(): StateFlow<List<SectionIndicator>>
    fun observeUser(): StateFlow<User?>
    fun observeLessons(): StateFlow<List<LearnItemModel>>
    fun observeLevel(): StateFlow<FabState>
    fun observeProgress(): StateFlow<LevelInfo?>
    fun observeIsLoading(): StateFlow<Boolean>

    /**
     * Whether the learning timer shows: never for a pro user, and not while the list is scrolled to
     * its end.
     */
    fun getTimerVisibility(): StateFlow<TimerVisibility>

    val actionsChannel: ActionChannel<LearnAction>

    fun onLessonTypeSelected(item: LearnItemModel.LessonItem)
    /**
     * Both indices are positions of the first and last visible items in the list.
     */
    fun onPageScrolled(firstVisibleItem: Int, lastVisibleItem: Int)
    /**
     * The list scrolled: [index] is the first visible row, [firstCompletelyVisibleIndex] the first
     * wholly visible one (-1 for none).
     */
    fun onSectionChanged(index: Int, lastVisibleItem: Int, firstCompletelyVisibleIndex: Int)
    fun onResume()
    fun onPause()

    fun openLevelChooser()
    fun refreshLessons()

    fun onItemClick(item: LearnItemModel)

    fun scrollToSection(sectionPosition: Int)

    fun showIsland()

    fun onLevelContentLaidOut()
    fun showError()

    fun showLoading()
    fun hideTutorial()
    fun onFabClicked()
    fun onLoadingOverlayClicked()
    fun onTimerClicked()
    fun showChangeLevelDialog()
    fun hideSplash()
    fun cancelLessonProgressUpdates()
}
