/*
 * Lets the caller handle both outcomes with one exhaustive when; Error carries no detail.
 */
package classroom

import com.belriria.student.model.classroom.ClassroomClass

/**
 * The answer to a class code: the class it belongs to, or an error for a code that names no class.
 */
sealed class ClassroomJoinResult {
    data class ClassroomClassFound(val classroom: ClassroomClass) : ClassroomJoinResult()

    object Error : ClassroomJoinResult()
}
