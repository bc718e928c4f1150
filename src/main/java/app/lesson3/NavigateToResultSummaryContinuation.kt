/*
 * Turns loading on, waits for a loaded lesson, and then sends a ShowResultSummary action built
 * from the lesson, the score, the result codes and any assignment id.
 */
package app.lesson3

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

object NavigateToResultSummaryContinuation {
    suspend operator fun invoke(
        viewModel: LessonSharedViewModelImpl,
        score: Int?,
        resultCodes: Set<String>
    ) {
        viewModel.loadingState.value = true
        
        // Suspends until lessonState holds a non-null lesson, and loading stays true while it
        // waits.
        val lesson = viewModel.lessonState.filterNotNull().first()
        // Read once without waiting, so null arguments give a null assignmentId.
        val lessonArguments = viewModel.lessonArgumentsState.value
        
        val args = LessonResultSummaryArgs(
            lessonType = lesson.type,
            sessionId = lesson.sessionId,
            progression = score,
            resultCodes = resultCodes,
            assignmentId = lessonArguments?.assignmentId
        )
        
        viewModel.actions.send(LessonEvent.ShowResultSummary(args))
    }
}
