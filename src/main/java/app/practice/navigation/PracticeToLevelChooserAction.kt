package app.practice.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserMode
import java.io.Serializable

/**
 * Navigation directions from the practice screen to the level chooser that carry one mode under
 * the key "mode". Every read of arguments builds a fresh bundle. equals and hashCode use only the
 * mode, so directions with equal modes are interchangeable.
 */
class PracticeToLevelChooserAction(mode: LevelChooserMode.SelectLevel) : NavDirections {
    /**
     * The constructor accepts only the SelectLevel subtype, but the field has the wider
     * LevelChooserMode type.
     */
    private val mode: LevelChooserMode = mode

    override val actionId = R.id.action_practiceFragment_to_levelChooserFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This branches on the LevelChooserMode class itself. A Parcelable class goes in
            // through putParcelable, a Serializable class through putSerializable, and any other
            // class makes the getter throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(LevelChooserMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LevelChooserMode::class.java)) {
                    throw UnsupportedOperationException("${LevelChooserMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("mode", this.mode as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class comparison keeps subclasses from ever being equal to this one.
        if (javaClass != other?.javaClass) return false

        other as PracticeToLevelChooserAction

        return mode == other.mode
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "ActionPracticeFragmentToLevelChooserFragment(mode=$mode)"
    }
}
