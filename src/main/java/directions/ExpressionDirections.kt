package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.model.learning.expression.Expression

/**
 * Directions from any lesson screen to one expression, passing it under the key "expression"
 * that the expression screen reads.
 */
data class ExpressionDirections(
    val expression: Expression,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_expressionItemFragment

    override val arguments: Bundle
        get() = bundleOf("expression" to expression)
}
