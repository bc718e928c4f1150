/*
 * Navigation arguments for the memory screen, read from a bundle.
 */
package memory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The memory screen's arguments: the lesson and the exercise it shows.
 */
data class MemoryExerciseArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        /**
         * A missing key reads as 0 through Bundle.getLong.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemoryExerciseArgs = MemoryExerciseArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
