/*
 * Creates flash card fragments whose arguments are packed by FlashCardFragmentArgs, so fromBundle
 * can read them back under the same keys.
 */
package flashcard

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.model.learning.expression.Expression
import factory.FlashCardFragmentFactory

class FlashCardFragmentFactoryImpl : FlashCardFragmentFactory {
    override fun create(expression: Expression, showFavouriteButton: Boolean): FlashCardFragment {
        val result = FlashCardFragment()
        // Arguments go in a bundle so the card can be recreated with the same expression.
        result.arguments = FlashCardFragmentArgs(expression, showFavouriteButton).toBundle()
        return result
    }
}
