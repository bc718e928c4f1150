/*
 * Typed arguments of the true-or-false picture screen, read straight from the bundle.
 */
package truefalsepicture

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The true-or-false picture screen's arguments: the lesson and the exercise it shows.
 */
data class TrueOrFalsePictureArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        /**
         * getLong returns 0 for a missing key, so absent ids arrive as 0 instead of failing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrueOrFalsePictureArgs = TrueOrFalsePictureArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
