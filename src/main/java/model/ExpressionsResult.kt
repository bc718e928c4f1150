package model

import availability.LessonAvailabilityStatus
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory

/**
 * One page of an expression list: its expressions, the category when the list is a category's,
 * whether another page follows, and whether the lesson made of these expressions may be opened.
 */
data class ExpressionsResult(
    val expressions: List<Expression>,
    val expressionCategory: ExpressionCategory?,
    val hasMore: Boolean,
    val availability: LessonAvailabilityStatus?
)
