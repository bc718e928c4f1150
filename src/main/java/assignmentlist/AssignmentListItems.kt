package assignmentlist

/**
 * The assignment list before anything has loaded.
 */
object AssignmentListItems {
    fun empty(): List<AssignmentListItem> = emptyList()
}
