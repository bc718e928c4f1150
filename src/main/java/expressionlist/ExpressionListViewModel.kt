package expressionlist

import action.ActionSource
import app.learning.timer.ScreenStateHolder
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import listitems.ExpressionListItem

/**
 * Fragment-facing contract: list state comes through StateFlows and one-off events through
 * ExpressionListAction.
 */
interface ExpressionListViewModel : ViewModelContract, ScreenStateHolder, ActionSource<ExpressionListAction> {
    val items: StateFlow<List<ExpressionListItem>>

    val isLoading: StateFlow<Boolean>

    /**
     * Whether the list holds expressions to start a lesson with; the start button shows only then.
     */
    val isStartLessonButtonEnabled: StateFlow<Boolean>

    fun selectPosition(position : Int)

    /**
     * Null until setScreenType is called; collectors filter nulls and wait for the first type.
     */
    val screenType : StateFlow<ExpressionListType?>

    fun onItemClicked(item : ExpressionListItem)

    fun onItemFavouriteButtonClicked(item : ExpressionListItem.Expression)

    fun onStartLessonButtonClicked()

    /**
     * Tapping the learning timer banner.
     */
    fun onTimerClicked()

    /**
     * Pull-to-refresh indicator state, kept apart from refresh(), which starts the reload.
     */
    fun setRefreshing(isRefreshing : Boolean)

    fun refresh()

    fun onStart()

    fun onStop()

    /**
     * The list was scrolled to its end: the next page loads, if there is one.
     */
    fun onListBottomReached()

    fun setScreenType(type: ExpressionListType)
}
