/*
 * typeName is the string the server files assignments under; LESSON is the only list.
 */
package com.belriria.student.model.classroom

/**
 * A list of a class's assignments, named by the type the server files them under.
 */
enum class AssignmentsType(val typeName: String) {
    LESSON("lesson")
}
