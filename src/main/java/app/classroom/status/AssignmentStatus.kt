/*
 * Pending and LateSubmitted carry the due date as display text, not epoch milliseconds; the other
 * four are singletons, compared by identity or with is.
 */
package app.classroom.status

/**
 * What an assignment's header says about it: its submission state (with the due date where it
 * matters) and whether it is open to the student.
 */
sealed class AssignmentStatus {
    data class Pending(val dueDate: String) : AssignmentStatus()

    data class LateSubmitted(val dueDate: String) : AssignmentStatus()

    object Solved : AssignmentStatus()

    object Default : AssignmentStatus()

    object Locked : AssignmentStatus()

    object Unlocked : AssignmentStatus()
}
