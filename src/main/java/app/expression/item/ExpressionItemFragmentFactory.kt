/*
 * Declares how to build an ExpressionItemFragment for a given Expression.
 */
package app.expression.item

import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment
import com.belriria.student.model.learning.expression.Expression

interface ExpressionItemFragmentFactory {

    fun create(expression: Expression): ExpressionItemFragment

}
