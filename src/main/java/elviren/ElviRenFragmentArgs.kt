/*
 * Reads position from the lesson_id key. getLong gives 0 for a missing key, so absent arguments do
 * not throw.
 */
package elviren

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The YouTube chooser screen's arguments: the lesson (its position) and the exercise it shows.
 */
data class ElviRenFragmentArgs(
    val position: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElviRenFragmentArgs = ElviRenFragmentArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
