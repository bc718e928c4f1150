/*
 * Combines the error-handling contract, expression state and audio player into one view model
 * type, and adds setExpression2 to load an expression.
 */
package app.expression.item

import app.playback.factories.AudioPlayerViewModel
import com.belriria.student.model.learning.expression.Expression
import errorhandling.ViewModelContract
import feature.expression.viewmodel.ExpressionViewModel

interface ExpressionItemViewModel: ViewModelContract, ExpressionViewModel, AudioPlayerViewModel {
    fun setExpression2(expression: Expression)
}
