package app.dashboard.learn

import analytics.AnalyticsEvent
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.CoroutineScope
import app.levelcontent.LearnItemModel
import app.levelcontent.ContinueType
import lesson.LessonSource

/**
 * Logs the lesson click and view events, then emits the action that opens the lesson.
 */
class LessonItemClickHandler(
    private val viewModel: LearnViewModel,
    private val item: LearnItemModel.LessonItem
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both events carry the same id, lesson type, source and continue flag, and whether a
        // lesson is "continued" is taken only from CONTINUE state. The false argument is passed to
        // logEvents as given.
        viewModel.analytics.logEvents(arrayOf(
            AnalyticsEvent.LessonClick(
                item.id,
                item.lessonType.toLessonType(),
                LessonSource.HOME,
                item.continueType == ContinueType.CONTINUE
            ),
            AnalyticsEvent.LessonView(
                item.id,
                item.lessonType.toLessonType(),
                LessonSource.HOME,
                item.continueType == ContinueType.CONTINUE
            )
        ), false)
        // The open action is sent only after the events are logged, and send suspends the caller
        // until the action is accepted.
        viewModel.onLessonItemClickActions.send(
            LearnAction.OpenLesson(
                item.id,
                item.lessonType.toLessonType(),
                viewModel.currentLessonId
            )
        )
    }
}
