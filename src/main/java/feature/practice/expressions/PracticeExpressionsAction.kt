/*
 * Lists the commands the practice expressions view model emits through ActionSource. Because the
 * class is sealed, every subtype is declared here, so a when over an action can cover them all
 * without an else branch.
 */
package feature.practice.expressions

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode

/**
 * One-shot commands the practice words page sends to its screen.
 */
sealed class PracticeExpressionsAction {
    /**
     * Carries no data, so a single object serves every close request.
     */
    data object Close : PracticeExpressionsAction()

    /**
     * Sent once the practice tooltips are due, for users who have not seen them yet.
     */
    data object TooltipsHandled : PracticeExpressionsAction()

    /**
     * Opens the expression list of a counter (passive, active, favourite) or of a category.
     */
    data class OpenExpressionList(val listType: ExpressionListType) : PracticeExpressionsAction()

    /**
     * Sent when the passive expressions lesson is locked.
     */
    data class OpenSales(val mode: SalesMode) : PracticeExpressionsAction()

    /**
     * Carries the LessonArguments the screen needs to open the lesson.
     */
    data class OpenLesson(val lessonArguments: LessonArguments) : PracticeExpressionsAction()
}
