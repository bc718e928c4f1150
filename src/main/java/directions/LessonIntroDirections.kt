/*
 * Only wraps ready-made args: the bundle is whatever args.toBundle() returns, rebuilt each time
 * arguments is read, under a fixed global action id.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.application.xeropan.R
import introargs.LessonIntroDialogFragmentArgs

/**
 * Directions from any lesson screen to the lesson intro sheet, passing its arguments as the sheet
 * reads them.
 */
data class LessonIntroDirections(
    val args: LessonIntroDialogFragmentArgs,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_lessonIntroDialogFragment

    override val arguments: Bundle
        get() = args.toBundle()
}
