package com.belriria.student.feature.classroom.class_list

import com.belriria.student.model.classroom.ClassroomClass

/**
 * One-shot actions of the class list.
 */
sealed class ClassroomClassListAction {
    /** Opens the assignments of the class. */
    data class OpenClassroom(val classroom: ClassroomClass) : ClassroomClassListAction()

    /** Loads the classes again after a failed load. */
    data object Retry : ClassroomClassListAction()
}
