/*
 * Row model of an assignment list; a when expression over it must cover all four kinds, and the
 * compiler enforces that for the sealed class. isPlaceholder marks rows shown before data loads,
 * as AssignmentListItems builds.
 */
package assignmentlist

import app.classroom.status.AssignmentStatus
import app.lesson.status.LessonStatus
import app.lesson2.LessonType2
import app.levelcontent.DividerVisibility

/**
 * Rows of a class's assignment list: each assignment's header followed by its lessons, a loading
 * row while the next page loads, or the empty row when the class has no assignments.
 */
sealed class AssignmentListItem {
    /**
     * The header of an assignment: its title, submission status and whether it is open.
     */
    data class GroupHeader(
        val id: Long,
        val title: String,
        val subtitle: String?,
        val status: AssignmentStatus,
        val date: AssignmentStatus,
        val isPlaceholder: Boolean
    ) : AssignmentListItem()

    /**
     * A lesson of an assignment. The subtitle shows only until the lesson is done; the score is a
     * percentage of a done lesson.
     */
    data class Lesson(
        val isPlaceholder: Boolean,
        val lessonId: Long,
        val title: String,
        val subtitle: String?,
        val lessonType: LessonType2,
        val status: LessonStatus,
        val isLocked: Boolean,
        val showButton: DividerVisibility,
        val score: Int?,
        val assignmentId: Long
    ) : AssignmentListItem()

    /**
     * An object, so all loading rows are one instance and compare equal.
     */
    object Loading : AssignmentListItem()

    /**
     * Likewise a single instance, used for a class with no assignments.
     */
    object Empty : AssignmentListItem()
}
