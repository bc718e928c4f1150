/*
 * Holds the expression a flash card shows, which optional parts of the card are visible, and an
 * optional callback for taps on a referenced expression.
 */
package app.flashcard

import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.expression.ExpressionReference

data class FlashCardModel(
    val expression: Expression,
    val showFavouriteButton: Boolean,
    val showExampleSentence: Boolean,
    val showExpressionTranslation: Boolean,
    val showPlayButton: Boolean,
    val onExpressionClick: ((ExpressionReference) -> Unit)?
) {
    /**
     * Shorter form for cards with no example sentence and no click handling: it fixes
     * showExampleSentence to false and onExpressionClick to null.
     */
    constructor(
        expression: Expression,
        showFavouriteButton: Boolean,
        showExpressionTranslation: Boolean,
        showPlayButton: Boolean,
    ) : this(
        expression = expression,
        showFavouriteButton = showFavouriteButton,
        showExampleSentence = false,
        showExpressionTranslation = showExpressionTranslation,
        showPlayButton = showPlayButton,
        onExpressionClick = null,
    )
}
