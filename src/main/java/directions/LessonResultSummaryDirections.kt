/*
 * The whole LessonResultSummaryArgs goes in as one value under args, so the summary reads it back
 * as a single object. The Bundle is rebuilt on each read.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs

/**
 * Directions from any lesson screen to the lesson's result summary, passing the summary's
 * arguments under the key "args".
 */
data class LessonResultSummaryDirections(
    val args: LessonResultSummaryArgs,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_lessonResultSummaryFragment

    override val arguments: Bundle
        get() = bundleOf("args" to args)
}
