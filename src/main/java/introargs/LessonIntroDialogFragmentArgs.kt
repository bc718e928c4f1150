/*
 * Navigation arguments of the lesson intro sheet, written by toBundle and read back by fromBundle
 * under the same "label" key.
 */
package introargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The lesson intro sheet's navigation arguments: the label shown as its title, stored under
 * "label".
 */
data class LessonIntroDialogFragmentArgs(
    val label: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("label", this.label)
        return result
    }

    companion object {
        /**
         * Called by navArgs() through reflection. A missing or null label throws, since the
         * argument has no default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonIntroDialogFragmentArgs {
            // The class loader is set before containsKey, so any unparcelling done by the reads
            // uses this class's loader.
            bundle.classLoader = LessonIntroDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("label")) {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            // When containsKey passes but getString returns null, the key holds either a null or a
            // value that is not a String.
            val label = bundle.getString("label")
                ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
            return LessonIntroDialogFragmentArgs(label)
        }
    }
}
