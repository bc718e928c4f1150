/*
 * Reads the lesson and exercise IDs a navigation destination needs from its argument Bundle,
 * failing fast when either is absent.
 */
package app.exercise.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class WhatIsOnThePictureFragmentArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhatIsOnThePictureFragmentArgs {
            // Sets the class loader so the Bundle can unparcel its contents with this app's
            // classes.
            bundle.classLoader = WhatIsOnThePictureFragmentArgs::class.java.classLoader
            val __lessonId : Long
            // Both keys are required: a missing one throws IllegalArgumentException rather than
            // falling back to getLong's zero default.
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
            return WhatIsOnThePictureFragmentArgs(__lessonId, __exerciseId)
        }
    }
}
