/*
 * Describes the navigation from the learn screen to the language chooser. The constructor accepts
 * only the TargetLanguageMode case of LanguageChooserMode. The mode is stored in a Bundle under
 * "mode", through putParcelable or putSerializable depending on which interface the parent type
 * implements.
 */
package app.dashboard.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable
import com.application.xeropan.R

data class ActionLearnToLanguageChooser(
    private val mode: LanguageChooserMode.TargetLanguageMode
) : NavDirections {
    /**
     * The checks test the parent type LanguageChooserMode while the field holds its
     * TargetLanguageMode subtype. The casts still hold, because a subtype inherits the interfaces
     * of its parent.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
            result.putParcelable("mode",  this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
            result.putSerializable("mode",  this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(LanguageChooserMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override val actionId: Int get() = R.id.action_learnFragment_to_languageChooserFragment

    override fun toString(): String =
        "ActionLearnFragmentToLanguageChooserFragment(mode=" + mode + ")"
}
