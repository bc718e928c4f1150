/*
 * Holds the lesson and exercise ids for the pronunciation screen as Navigation arguments, and
 * fromBundle rebuilds them from a Bundle.
 */
package app.pronunciation

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PronunciationFragmentArgs(
    public val lessonId: Long,
    public val exerciseId: Long
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PronunciationFragmentArgs {
            bundle.classLoader = PronunciationFragmentArgs::class.java.classLoader
            val __lessonId : Long
            // Both keys are required, and a missing one throws IllegalArgumentException. lesson_id
            // is checked first, so when both keys are absent the error names lesson_id.
            if (bundle.containsKey("lesson_id")) {
                __lessonId = bundle.getLong("lesson_id")
            } else {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            }
            val __exerciseId : Long
            if (bundle.containsKey("exercise_id")) {
                __exerciseId = bundle.getLong("exercise_id")
            } else {
                throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
            }
            return PronunciationFragmentArgs(__lessonId, __exerciseId)
        }
    }
}
