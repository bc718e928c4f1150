/*
 * Builds an ExpressionItemFragment with its Expression packed into its arguments.
 */
package app.expression.item

import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment
import com.belriria.student.model.learning.expression.Expression

class ExpressionItemFragmentFactoryImpl: ExpressionItemFragmentFactory {
    override fun create(expression: Expression): ExpressionItemFragment {
        val result = ExpressionItemFragment()
        // Arguments go through ExpressionItemFragmentArgs so the fragment can read them back with
        // fromBundle under the same key.
        result.arguments = ExpressionItemFragmentArgs(expression).toBundle()
        return result
    }
}
