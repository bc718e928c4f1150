/*
 * Records that a classroom lesson assignment was opened and started, then asks the assignments
 * screen to navigate to it. It is built with the view model and one lesson item, then invoked; it
 * reads the view model's analytics and actions.
 */
package app.classroom.assignments

import analytics.AnalyticsEvent
import app.dashboard.learn.toLessonType
import app.lesson.LessonSource
import assignmentlist.AssignmentListItem
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments

class SendNavigateToLessonAction(
    private val viewModel: AssignmentsViewModelImpl,
    private val assignment: AssignmentListItem.Lesson
) {
    operator fun invoke() {
        val lessonId = assignment.lessonId
        // Converted once so both analytics events and the navigation arguments carry the same
        // lesson type.
        val lessonType = assignment.lessonType.toLessonType()
        with(viewModel) {
            // Both events go in one track call, opened before started, each tagged with the
            // classroom source and isRegular false.
            analytics.track(
                arrayOf(
                    AnalyticsEvent.LessonOpened(
                        lessonId = lessonId,
                        lessonType = lessonType,
                        source = LessonSource.CLASSROOM,
                        isRegular = false
                    ),
                    AnalyticsEvent.LessonStarted(
                        lessonId = lessonId,
                        lessonType = lessonType,
                        source = LessonSource.CLASSROOM,
                        isRegular = false
                    )
                ),
                false
            )
            // The navigation event is sent after tracking and carries the item's title alongside
            // its id and type.
            actions.send(
                AssignmentsEvent.NavigateToLesson(
                    LessonArguments(
                        lessonId = lessonId,
                        lessonType = lessonType,
                        title = assignment.title
                    )
                )
            )
        }
    }
}
