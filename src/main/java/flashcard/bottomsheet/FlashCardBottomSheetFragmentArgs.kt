/*
 * Reads the flashcard bottom sheet's two required navigation arguments out of a Bundle and fails
 * fast instead of supplying defaults. It throws IllegalArgumentException if expression or
 * showFavouriteButton is absent, or if expression is null. A returned instance therefore always
 * holds a non-null Expression.
 */
package flashcard.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

data class FlashCardBottomSheetFragmentArgs(
    val expression: Expression,
    val showFavouriteButton: Boolean

): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardBottomSheetFragmentArgs {
            // Set before reading, so a Parcelable Expression is unpacked with this class's loader.
            bundle.classLoader = FlashCardBottomSheetFragmentArgs::class.java.classLoader
            val expression = if (bundle.containsKey("expression")) {
                // Guards the cast by throwing UnsupportedOperationException when Expression is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Expression::class.java) || Serializable::class.java.isAssignableFrom(Expression::class.java)) {
                    bundle.get("expression") as Expression?
                } else {
                    throw UnsupportedOperationException(Expression::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"expression\" is missing and does not have an android:defaultValue")
            }
            if (expression == null) {
                throw IllegalArgumentException("Argument \"expression\" is marked as non-null but was passed a null value.")
            }
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide the absence.
            val showFavouriteButton: Boolean = if (bundle.containsKey("showFavouriteButton")) {
                bundle.getBoolean("showFavouriteButton")
            } else {
                throw IllegalArgumentException("Required argument \"showFavouriteButton\" is missing and does not have an android:defaultValue")
            }
            return FlashCardBottomSheetFragmentArgs(expression, showFavouriteButton)
        }

    }
}
