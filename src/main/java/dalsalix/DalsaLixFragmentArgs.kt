/*
 * Turns a navigation Bundle back into the screen's typed arguments.
 */
package dalsalix

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The fill-the-gap screen's arguments: the lesson (its position) and the exercise it shows.
 */
data class DalsaLixFragmentArgs(
    val position: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        /**
         * position is read from the lesson_id key, and a missing key gives 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DalsaLixFragmentArgs = DalsaLixFragmentArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
