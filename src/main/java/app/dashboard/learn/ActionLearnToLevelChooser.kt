/*
 * Describes the navigation from the learn screen to the level chooser, carrying one
 * LevelChooserMode under the "mode" key. The arguments getter packs that mode into a new Bundle on
 * each read, and equals, hashCode and toString depend on mode alone.
 */
package app.dashboard.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserMode
import java.io.Serializable

class ActionLearnToLevelChooser(
    mode: LevelChooserMode.ChangeLevel,
) : NavDirections {
    /**
     * Held as the general LevelChooserMode, although the constructor only accepts ChangeLevel.
     */
    private val mode: LevelChooserMode = mode
    override val actionId: Int = R.id.action_learnFragment_to_levelChooserFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared LevelChooserMode type, not on the runtime object, so
            // every instance takes the same branch; Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(LevelChooserMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LevelChooserMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                // This is thrown when arguments is read, not when the direction is built.
                throw UnsupportedOperationException(LevelChooserMode::class.java
                    .getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that: ActionLearnToLevelChooser = other as ActionLearnToLevelChooser
        if (mode != that.mode) {
            return false
        }
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun hashCode(): Int {
        return mode.hashCode()
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun toString(): String {
        var result: String = "ActionLearnFragmentToLevelChooserFragment"
        result += "("
        result += "mode=" + mode
        result += ")"
        return result
    }
}
