/*
 * Carries the two Long ids that a match-the-pairs screen is opened with, and rebuilds them from a
 * navigation Bundle, throwing if either key is absent.
 */
package app.learning.matchthepairs

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchThePairsFragmentArgs(
    val lessonId: Long,
    val exerciseId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchThePairsFragmentArgs {
            bundle.classLoader = MatchThePairsFragmentArgs::class.java.classLoader
            // Presence is checked first because getLong gives 0 for a missing key, which would
            // otherwise pass silently as a valid id.
            val lessonId = if (bundle.containsKey("lesson_id")) {
                bundle.getLong("lesson_id")
            } else {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            }
            val exerciseId = if (bundle.containsKey("exercise_id")) {
                bundle.getLong("exercise_id")
            } else {
                throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
            }
            return MatchThePairsFragmentArgs(lessonId, exerciseId)
        }
    }
}
