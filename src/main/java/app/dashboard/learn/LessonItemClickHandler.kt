package app.dashboard.learn

import learn.LearnViewModelImpl
import analytics.AnalyticsEvent
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.CoroutineScope
import app.levelcontent.LearnItemModel
import app.levelcontent.ContinueType
import app.lesson.LessonSource

/**
 * Logs the lesson click and view events, then emits the action that opens the lesson.
 */
class LessonItemClickHandler(
    private val viewModel: LearnViewModelImpl,
    private val item: LearnItemModel.LessonItem
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both events carry the same id, lesson type, source and continue flag, and whether a
        // lesson is "continued" is taken only from CONTINUE state. The false argument is passed to
        // track as given.
        viewModel.analytics.track(arrayOf(
            AnalyticsEvent.LessonOpened(
                item.id,
                item.lessonType.toLessonType(),
                LessonSource.HOME,
                item.continueType == ContinueType.CONTINUE
            ),
            AnalyticsEvent.LessonStarted(
                item.id,
                item.lessonType.toLessonType(),
                LessonSource.HOME,
                item.continueType == ContinueType.CONTINUE
            )
        ), false)
        // The open action is sent only after the events are logged, and send suspends the caller
        // until the action is accepted.
        viewModel.actions.send(
            LearnAction.OpenLesson(
                item.id,
                item.lessonType.toLessonType(),
                viewModel.observeLessons().value.indexOf(item)
            )
        )
    }
}
