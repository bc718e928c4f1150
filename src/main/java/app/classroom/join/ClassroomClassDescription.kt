/*
 * Holds a class name and a teacher name, which the description collector formats into display
 * text.
 */
package app.classroom.join

data class ClassroomClassDescription(val className: String, val teacherName: String)
