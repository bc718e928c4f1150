/*
 * Reads the puzzle screen's lesson and exercise ids from a navigation bundle under lesson_id and
 * exercise_id; getLong gives 0 for a missing key.
 */
package zalrovo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The word puzzle screen's arguments: the lesson and the exercise it shows.
 */
data class ZalroVoArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZalroVoArgs = ZalroVoArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
