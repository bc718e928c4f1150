/*
 * Rebuilds the join fragment's typed navigation argument from a Bundle, failing fast when the
 * required parameters are absent or null, or when their type cannot be stored in a Bundle.
 */
package app.classroom.join

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import java.io.Serializable

data class ClassroomJoinFragmentArgs(
  val classroomJoinParams: ClassroomJoinParams
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassroomJoinFragmentArgs {
      // The bundle needs this class loader to unmarshal a ClassroomJoinParams stored as Parcelable
      // or Serializable.
      bundle.classLoader = ClassroomJoinFragmentArgs::class.java.classLoader
      val __classroomJoinParams : ClassroomJoinParams?
      if (bundle.containsKey("classroomJoinParams")) {
        // The type is checked before the value is read, so an unsupported parameter type raises
        // UnsupportedOperationException rather than a failed cast.
        if (Parcelable::class.java.isAssignableFrom(ClassroomJoinParams::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
          __classroomJoinParams = bundle.get("classroomJoinParams") as ClassroomJoinParams?
        } else {
          throw UnsupportedOperationException(ClassroomJoinParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected as well, because the argument is
        // non-nullable.
        if (__classroomJoinParams == null) {
          throw IllegalArgumentException("Argument \"classroomJoinParams\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is always an error.
        throw IllegalArgumentException("Required argument \"classroomJoinParams\" is missing and does not have an android:defaultValue")
      }
      return ClassroomJoinFragmentArgs(__classroomJoinParams)
    }
  }
}
