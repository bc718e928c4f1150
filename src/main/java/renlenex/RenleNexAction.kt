/*
 * Actions that the view model sends to its screen for one-off navigation.
 */
package renlenex

import com.belriria.student.model.learning.expression.Expression

sealed class RenleNexAction {
    data class NavigateToFlashCardBottomSheet(val expression: Expression) : RenleNexAction()
}
