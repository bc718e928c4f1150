package app.classroom.model

import app.lesson2.LessonType2
import availability.LessonAvailabilityStatus

/**
 * A lesson of an assignment's tasks as the assignment list shows it: its title, its kind and
 * whether the student may open it.
 */
data class AssignmentLesson(
    val id: Long,
    val title: String,
    val subtitle: String?,
    val type: LessonType2,
    val availabilityStatus: LessonAvailabilityStatus,
)
