/*
 * Lists the one-off actions the pager view model emits for its fragment to carry out.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

sealed class PagerAction {
    data class NotifyParentAboutCurrentExpression(val currentExpressionId: Long) : PagerAction()
    data object ReturnFinishedResult : PagerAction()
    data class NavigateToNextFlashcard(val nextFlashCardPosition: Int) : PagerAction()
}
