/*
 * Navigation arguments of a flash card, written to and read from a Bundle under "expression" and
 * "showFavouriteButton".
 */
package flashcard

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression

/**
 * The flash card's expression and whether it shows the favourite button.
 */
data class FlashCardFragmentArgs(
    val expression: Expression,
    val showFavouriteButton: Boolean,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("expression" to expression, "showFavouriteButton" to showFavouriteButton)

    companion object {
        // A missing favourite flag defaults to true. A missing expression makes the non-null
        // assertion throw a NullPointerException.
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardFragmentArgs = FlashCardFragmentArgs(
            BundleCompat.getParcelable(bundle, "expression", Expression::class.java)!!,
            bundle.getBoolean("showFavouriteButton", true),
        )
    }
}
