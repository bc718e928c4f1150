/*
 * Holds one classroom class as the app shows it. The nested Teacher carries only a name, and the
 * nullable fields cover data a class may lack.
 */
package com.belriria.student.model.classroom

import com.belriria.student.model.core.TargetLanguage

/**
 * A class of Belriria Classroom the student belongs to or is about to join: its language, its
 * teacher and the number of assignments still open.
 */
data class ClassroomClass(
    val id: String,
    val name: String,
    val teacher: Teacher,
    val targetLanguage: TargetLanguage,
    /**
     * Null when the class has not reported it; counted as none.
     */
    val openAssignments: Int?,
    /**
     * The DKT programme the class runs for; null for other classes.
     */
    val dktInfo: String?
) {
    data class Teacher(val name: String)
}
