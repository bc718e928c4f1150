package factory

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.model.learning.expression.Expression

/**
 * Builds the flash card of one expression, with or without its favourite button.
 */
interface FlashCardFragmentFactory {

    fun create(expression: Expression, showFavouriteButton: Boolean = true): FlashCardFragment
}
