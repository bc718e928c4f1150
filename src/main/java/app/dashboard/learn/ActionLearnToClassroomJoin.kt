/*
 * Describes the navigation from the learn screen to the classroom join screen, carrying the join
 * parameters. Each read of arguments builds a new Bundle that holds the parameters under the key
 * "classroomJoinParams", and the destination must read that same key.
 */
package app.dashboard.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import java.io.Serializable
import com.application.xeropan.R

data class ActionLearnToClassroomJoin(
    private val classroomJoinParams: ClassroomJoinParams
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class rather than the instance, so every object takes
        // the same branch. Parcelable is chosen when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
            result.putParcelable("classroomJoinParams",  this.classroomJoinParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
            result.putSerializable("classroomJoinParams",  this.classroomJoinParams as Serializable)
        } else {
            // Reached only if ClassroomJoinParams is neither Parcelable nor Serializable, and the
            // exception is raised when arguments is read, not when the object is built.
            throw UnsupportedOperationException(ClassroomJoinParams::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override val actionId: Int get() = R.id.action_learnFragment_to_classroomJoinFragment

    override fun toString(): String =
        "ActionLearnFragmentToClassroomJoinFragment(classroomJoinParams=" + classroomJoinParams + ")"
}
