package classroom.leave

/**
 * One-shot actions of the leave sheet.
 */
sealed class ClassroomLeaveAction {
    /** The student asked to leave: the confirmation is shown. */
    data object Leave : ClassroomLeaveAction()

    /** The student has left the class. */
    data object Close : ClassroomLeaveAction()
}
