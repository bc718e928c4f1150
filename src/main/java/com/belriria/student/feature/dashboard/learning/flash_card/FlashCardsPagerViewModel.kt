/*
 * Declares the contract for the flash card pager's state: the expression list, the id of the shown
 * card and whether it is the last, plus the calls that change them and the actions it emits.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import com.belriria.student.model.learning.expression.Expression
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import action.ActionSource

interface FlashCardsPagerViewModel : ViewModelContract, ActionSource<PagerAction> {

    val isLastPage: StateFlow<Boolean>
    val expressions: StateFlow<List<Expression>>
    val currentExpressionId: StateFlow<Long?>

    fun setArgument(expressions: List<Expression>)
    fun releaseAudioPlayer()

    fun goToPage(page: Int)
    fun buildFavouriteState(): FlashCardsPagerViewModelImpl.ExpressionsFavouriteState
    fun updateExpression(expression: Expression)
    fun onNextButtonClicked()
}
