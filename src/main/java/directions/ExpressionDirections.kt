/*
 * A data class, so equal expressions give equal directions. arguments is computed on each read, so
 * every navigate gets a new Bundle, and showFavouriteButton is fixed to true for every caller.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.model.learning.expression.Expression

/**
 * Directions from any lesson screen to the flash card of one expression, with its favourite
 * button, under the keys that the flash card sheet reads.
 */
data class ExpressionDirections(
    val expression: Expression,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_flashCardBottomSheetFragment

    override val arguments: Bundle
        get() = bundleOf("expression" to expression, "showFavouriteButton" to true)
}
