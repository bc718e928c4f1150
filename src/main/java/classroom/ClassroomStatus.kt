/*
 * One kind of status so far, holding the count as a plain Int.
 */
package classroom

/**
 * What a class row tells the student about the class: the number of assignments still open.
 */
sealed class ClassroomStatus {
    data class OpenAssignments(val count: Int) : ClassroomStatus()
}
