/*
 * Typed navigation arguments for the single-choice screen, read from a Bundle that must carry both
 * lesson_id and exercise_id as longs.
 */
package app.exercise

import android.os.Bundle
import androidx.navigation.NavArgs

data class SingleChoiceFragmentArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleChoiceFragmentArgs {
            bundle.classLoader = SingleChoiceFragmentArgs::class.java.classLoader
            // Presence is checked before getLong because getLong returns 0 for a missing key,
            // which could not be told apart from a real id of 0; lesson_id is checked first, so a
            // bundle missing both keys reports lesson_id.
            if (!bundle.containsKey("lesson_id")) {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            } else {
                val lessonId = bundle.getLong("lesson_id")
                if (!bundle.containsKey("exercise_id")) {
                    throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
                } else {
                    val exerciseId = bundle.getLong("exercise_id")
                    return SingleChoiceFragmentArgs(lessonId, exerciseId)
                }
            }
        }
    }
}
