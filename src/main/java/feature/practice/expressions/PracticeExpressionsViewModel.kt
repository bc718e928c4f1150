/*
 * Declares the state and inputs of the practice expressions page. Three state flows feed the
 * counters, the category list and the lesson button, and canShowOverlayViews gates the overlays.
 * The on… methods report taps, which the implementation answers with PracticeExpressionsAction
 * values. reload and onStart let the screen ask for fresh data.
 */
package feature.practice.expressions

import action.ActionSource
import errorhandling.ViewModelContract
import expression.category.ExpressionCategoryItem
import expression.statistics.ExpressionStatistics
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model side of the practice words page: the expression counters, the categories and
 * the passive expressions lesson button.
 */
interface PracticeExpressionsViewModel : ViewModelContract, ActionSource<PracticeExpressionsAction> {
    val expressionStatistics: StateFlow<ExpressionStatistics>
    val expressionCategoryItems: StateFlow<List<ExpressionCategoryItem>>
    val isStartPassiveExpressionsLessonButtonEnabled: StateFlow<Boolean>

    /**
     * Null until the first load has been judged.
     */
    val canShowOverlayViews: StateFlow<Boolean?>

    fun onActiveClicked()
    fun onPassiveClicked()
    fun onFavouriteClicked()
    fun onCategoryClicked(item: ExpressionCategoryItem)
    fun onCloseClicked()
    fun setScrolledToLastExpressionCategory(isScrolledToLastCategory: Boolean)
    fun onStartPassiveExpressionsLessonButtonClicked()
    fun reload()
    fun onStart()
}
