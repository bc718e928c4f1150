/*
 * Defines the one-off actions the assignments view model emits: turning list item animations on or
 * off, and opening a lesson or the sales shop with their arguments.
 */
package app.classroom.assignments

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode

sealed class AssignmentsEvent {
    data object EnableItemAnimations : AssignmentsEvent()
    data object DisableItemAnimations : AssignmentsEvent()
    data class NavigateToLesson(val lessonArguments: LessonArguments) : AssignmentsEvent()
    data class NavigateToSales(val salesMode: SalesMode) : AssignmentsEvent()
}
