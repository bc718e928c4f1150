/*
 * Contract for showing one expression as state, observing and toggling its favourite flag, and
 * enabling translation replacement.
 */
package feature.expression.viewmodel

import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.StateFlow

interface ExpressionViewModel {
    fun setExpression(expression: Expression)
    val expression: StateFlow<Expression?>

    val isFavourite: StateFlow<Boolean>
    fun onFavouriteButtonClicked()
    fun enableTranslationReplacement()
}
