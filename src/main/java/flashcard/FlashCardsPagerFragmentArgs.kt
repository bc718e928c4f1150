/*
 * Navigation arguments of the flash card pager: the whole expression set travels as one Parcelable
 * under "expressionSet".
 */
package flashcard

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression
import kotlinx.parcelize.Parcelize

/**
 * The expressions the pager shows, one card each, in order.
 */
@Parcelize
data class ExpressionSet(val expressions: List<Expression>) : Parcelable

data class FlashCardsPagerFragmentArgs(val expressionSet: ExpressionSet) : NavArgs {
    companion object {
        /**
         * There is no default: a missing set makes the non-null assertion throw a
         * NullPointerException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardsPagerFragmentArgs =
            FlashCardsPagerFragmentArgs(BundleCompat.getParcelable(bundle, "expressionSet", ExpressionSet::class.java)!!)
    }
}
