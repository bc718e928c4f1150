/*
 * Exposes the lessons and the overlay flag as state flows, takes the screen type, level, item
 * clicks, scroll and list-size events and lifecycle calls as inputs, and sends one-shot commands
 * through its action source.
 */
package app.practice.lessons

import action.ActionSource
import app.levelcontent.LearnItemModel
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model side of a practice lessons page (grammar or conversation): the level's lessons
 * and the scroll state that decides whether overlays may show.
 */
interface PracticeLessonsView : ViewModelContract, ActionSource<PracticeLessonsAction> {
    val levelContentItems: StateFlow<List<LearnItemModel>>

    /**
     * Null until the list has been measured.
     */
    val canShowOverlayViews: StateFlow<Boolean?>

    /**
     * Picks which kind of practice lessons, grammar or conversation, this page shows.
     */
    fun setScreenType(screenType: PracticeLessonsType)
    fun setLevel(levelNameDetails: LevelNameDetails)
    fun onItemClicked(item: LearnItemModel)
    fun setScrolledToBottom(value: Boolean)
    /**
     * Together with setScrolledToBottom, reports the measurement that turns canShowOverlayViews
     * from null into a value.
     */
    fun setListHeightCompletelyFilled(value: Boolean)
    /**
     * Lifecycle hooks the screen forwards from its own start and stop.
     */
    fun onStart()
    fun onStop()
}
