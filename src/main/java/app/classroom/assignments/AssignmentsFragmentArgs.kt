/*
 * Carries the three navigation arguments of the assignments screen and converts them to and from a
 * Bundle under the keys assignmentsType, classId and languageCode. toBundle and fromBundle must
 * use the same keys and storage kinds, so that a value written by one is read back by the other.
 * fromBundle rejects any missing or null argument with IllegalArgumentException, since none of
 * them has a default.
 */
package app.classroom.assignments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.classroom.AssignmentsType
import java.io.Serializable

public data class AssignmentsFragmentArgs(
  public val assignmentsType: AssignmentsType,
  public val classId: String,
  public val languageCode: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The put method is chosen at run time from the interfaces AssignmentsType implements, with
    // Parcelable tried first; a type with neither throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(AssignmentsType::class.java)) {
      result.putParcelable("assignmentsType", this.assignmentsType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssignmentsType::class.java)) {
      result.putSerializable("assignmentsType", this.assignmentsType as Serializable)
    } else {
      throw UnsupportedOperationException(AssignmentsType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("classId", this.classId)
    result.putString("languageCode", this.languageCode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssignmentsFragmentArgs {
      // Sets the class loader so that a Parcelable argument can be unmarshalled with this app's
      // classes.
      bundle.setClassLoader(AssignmentsFragmentArgs::class.java.classLoader)
      val __assignmentsType : AssignmentsType?
      if (bundle.containsKey("assignmentsType")) {
        if (Parcelable::class.java.isAssignableFrom(AssignmentsType::class.java) ||
            Serializable::class.java.isAssignableFrom(AssignmentsType::class.java)) {
          // Bundle.get returns the stored object whichever put method wrote it, so one cast covers
          // both the Parcelable and the Serializable case.
          __assignmentsType = bundle.get("assignmentsType") as AssignmentsType?
        } else {
          throw UnsupportedOperationException(AssignmentsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__assignmentsType == null) {
          throw IllegalArgumentException("Argument \"assignmentsType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignmentsType\" is missing and does not have an android:defaultValue")
      }
      val __classId : String?
      if (bundle.containsKey("classId")) {
        // containsKey alone is not enough, because a key stored with a null value still passes it,
        // so the null check follows.
        __classId = bundle.getString("classId")
        if (__classId == null) {
          throw IllegalArgumentException("Argument \"classId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
      }
      val __languageCode : String?
      if (bundle.containsKey("languageCode")) {
        __languageCode = bundle.getString("languageCode")
        if (__languageCode == null) {
          throw IllegalArgumentException("Argument \"languageCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue")
      }
      return AssignmentsFragmentArgs(__assignmentsType, __classId, __languageCode)
    }
  }
}
