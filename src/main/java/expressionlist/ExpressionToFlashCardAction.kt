/*
 * Navigates from the expression list to the flash card sheet. Each read of arguments packs the
 * expression and a favourite-button flag into a new bundle.
 */
package expressionlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

class ExpressionToFlashCardAction(
    private val expression: Expression,
) : NavDirections {
    /**
     * This flag is fixed and is not a constructor parameter, so every action built here sends
     * false for showFavouriteButton.
     */
    private val  showFavouriteButton: Boolean = false

    override val actionId: Int = R.id.action_expressionListFragment_to_flashCardBottomSheetFragment2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins when Expression is both. If Expression is neither, the exception
            // comes when arguments is read, not at construction.
            if (Parcelable::class.java.isAssignableFrom(Expression::class.java)) {
                result.putParcelable("expression", this.expression as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Expression::class.java)) {
                result.putSerializable("expression", this.expression as Serializable)
            } else {
                throw UnsupportedOperationException(Expression::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("showFavouriteButton", this.showFavouriteButton)
            return result
        }

    /**
     * Equality uses the expression and the flag, so actions for equal expressions compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressionToFlashCardAction) return false

        if (expression != other.expression) return false
        return showFavouriteButton == other.showFavouriteButton
    }

    override fun hashCode(): Int {
        // The two field hashes are combined with the usual 31 multiplier, matching equals.
        var result = expression.hashCode()
        result = 31 * result + showFavouriteButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionExpressionListFragmentToFlashCardBottomSheetFragment2(expression=$expression, showFavouriteButton=$showFavouriteButton)"
    }
}
