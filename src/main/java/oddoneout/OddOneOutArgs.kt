/*
 * Holds the odd-one-out screen's navigation arguments and reads them from a bundle.
 */
package oddoneout

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The odd-one-out screen's arguments: the lesson (its position) and the exercise it shows.
 */
data class OddOneOutArgs(
    val position: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        /**
         * Reads the keys lesson_id and exercise_id; a missing key gives 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OddOneOutArgs = OddOneOutArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
