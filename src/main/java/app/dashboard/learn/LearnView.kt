package app.dashboard.learn

import action.ActionSource
import app.learning.timer.ScreenStateHolder
import app.levelcontent.LearnItemModel
import com.belriria.student.model.user.User
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import level.LevelInfo
import notification.factories.NotificationFactory

/**
 * Screen contract for the learn dashboard; each observe function returns a StateFlow, so
 * collectors get the current value at once.
 */
interface LearnView : ViewModelContract, ScreenStateHolder, NotificationFactory,
    ActionSource<SubscribeToScreenStateCoroutine> {

    fun observeSections(): StateFlow<List<SectionIndicator>>
    fun observeUser(): StateFlow<User>
    fun observeLessons(): StateFlow<List<LearnItemModel>>
    fun observeLevel(): StateFlow<FabState>
    fun observeProgress(): StateFlow<LevelInfo>
    fun observeIsLoading(): StateFlow<Boolean>

    fun onLessonTypeSelected(item: LearnItemModel.LessonItem)
    /**
     * Both indices are positions of the first and last visible items in the list.
     */
    fun onPageScrolled(firstVisibleItem: Int, lastVisibleItem: Int)
    /**
     * itemCount is given with the visible range so the receiver can tell how near the end of the
     * list the view is.
     */
    fun onScrolled(firstVisibleItem: Int, lastVisibleItem: Int, itemCount: Int)
    fun onResume()
    fun onPause()

    fun openLevelChooser()
    fun refreshLessons()

    fun onLessonClick(item: LearnItemModel)

    fun scrollToSection(sectionPosition: Int)

    fun showIsland()
    fun hideIsland()
    fun refillHearts()

    fun navigateBack()
    fun showError()

    fun showTutorial()
    fun onFabClicked()
    fun onLoadingOverlayClicked()
    fun onTimerClicked()
    fun showChangeLevelDialog()
    fun hideSplash()
}
