/*
 * Starting content of the assignment list before data arrives.
 */
package assignmentlist

import app.classroom.status.AssignmentStatus

/**
 * The assignment list before anything has loaded: a placeholder header.
 */
object AssignmentListItems {
    /**
     * A new one-row list on every call; the header is flagged as a placeholder and carries no
     * assignment data.
     */
    fun empty(): List<AssignmentListItem> = listOf(
        AssignmentListItem.GroupHeader(
            id = -1L,
            title = "",
            subtitle = null,
            status = AssignmentStatus.Default,
            date = AssignmentStatus.Unlocked,
            isPlaceholder = true
        )
    )
}
