/*
 * Carries the language chooser's single navigation argument through a Bundle. toBundle writes the
 * mode and fromBundle reads it back under the same key and as the same type, so the two must
 * change together.
 */
package languagechooser

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode

/**
 * The language chooser's argument: the step it shows, under the key "mode".
 */
data class LanguageChooserArgs(val mode: LanguageChooserMode) : NavArgs {

    /**
     * bundleOf stores the mode as the Parcelable that fromBundle reads back.
     */
    fun toBundle(): Bundle = bundleOf("mode" to mode)

    companion object {
        /**
         * Throws when the bundle holds no mode, as the argument has no default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageChooserArgs = LanguageChooserArgs(
            requireNotNull(BundleCompat.getParcelable(bundle, "mode", LanguageChooserMode::class.java)) {
                "Required argument \"mode\" is missing"
            }
        )
    }
}
