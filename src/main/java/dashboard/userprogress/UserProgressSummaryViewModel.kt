/*
 * The fragment hands the lesson result to setArgument and renders the StateFlows. It reports the
 * level text fade-in and button taps through the remaining calls, and it carries out the commands
 * read from actionEvents.
 */
package dashboard.userprogress

import action.ActionChannel
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.model.learning.expression.Expression
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the summary shown after a lesson: collected XP and level progress, the practised
 * skills and the learned expressions.
 */
interface UserProgressSummaryViewModel : ViewModelContract {
    /**
     * An empty summary until setArgument is called.
     */
    val resultSummary: StateFlow<LessonResultSummary>
    val showOldLevel: StateFlow<Boolean>

    /**
     * True when the lesson was passed; the header shows its check mark.
     */
    val successfulState: StateFlow<Boolean>
    /**
     * Each StateFlow always holds a current value, so a view that starts collecting late still
     * gets the latest lists and flags.
     */
    val skillItems: StateFlow<List<SkillItem>>
    val learnedExpressions: StateFlow<List<Expression>>
    val actionEvents: ActionChannel<UserProgressSummaryAction>

    fun setArgument(resultSummary: LessonResultSummary)
    fun onLevelTextViewFadeIn()
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()
    fun dismissOldLevel()
}
