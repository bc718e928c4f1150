/*
 * The screen calls initialize first. The layout then reads appearance and resultSummary as state
 * at any time, while the star reveal and navigation arrive as actions. resultSummary never holds
 * null, which spares the layout a null check.
 */
package drarinex

import action.ActionSource
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The lesson result summary's view model: evaluates the finished session on the server, and says
 * how the result looks and where the primary button leads, through its actions.
 */
interface LessonResultSummaryViewModel : ViewModelContract, ActionSource<LessonResultSummaryAction> {
    val appearance: StateFlow<LessonResultSummaryAppearance>

    /**
     * An empty summary until the evaluation arrives.
     */
    val resultSummary: StateFlow<LessonResultSummary>

    /**
     * Sets the appearance for the lesson's type and starts the evaluation.
     */
    fun initialize(args: LessonResultSummaryArgs)

    /**
     * The layout of the appearance is in place: the stars reached are revealed one by one.
     */
    fun onLayoutAnimationEnd()

    fun onPrimaryButtonClicked()
}
