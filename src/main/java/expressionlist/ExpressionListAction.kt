package expressionlist

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.learning.expression.Expression

/**
 * One-off events of the expression list screen.
 */
sealed class ExpressionListAction {
    /**
     * The lesson is locked for this user, so sales opens instead.
     */
    data class ShowSales(val mode: SalesMode) : ExpressionListAction()

    data class OpenLesson(val arguments: LessonArguments) : ExpressionListAction()

    data class OpenExpression(val expression: Expression) : ExpressionListAction()

    /**
     * Reload the list from its first page.
     */
    data object Refresh : ExpressionListAction()

    data object HideHelp : ExpressionListAction()

    data object Close : ExpressionListAction()
}
