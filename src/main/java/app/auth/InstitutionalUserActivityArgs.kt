/*
 * Carries the mode argument for the institutional user screen and converts it to and from a Bundle
 * under the key "mode". toBundle picks putParcelable or putSerializable by checking the mode class
 * at runtime, and fromBundle reads the same key back, so both sides must keep that key.
 */
package app.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.institutional_user.InstitutionalUserActivityMode
import java.io.Serializable
import navargs.BundleArgChecker

data class InstitutionalUserActivityArgs(
    val mode: InstitutionalUserActivityMode
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both is stored as Parcelable; an enum
        // type lands in the Serializable branch because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(InstitutionalUserActivityMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstitutionalUserActivityMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(InstitutionalUserActivityMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionalUserActivityArgs {
            // A missing key fails here with IllegalArgumentException, because the argument has no
            // default value.
            if (BundleArgChecker.hasArgument(bundle, "bundle", InstitutionalUserActivityArgs::class.java, "mode")) {
                if (Parcelable::class.java.isAssignableFrom(InstitutionalUserActivityMode::class.java)
                    || Serializable::class.java.isAssignableFrom(InstitutionalUserActivityMode::class.java)) {
                    // A stored value that is not an InstitutionalUserActivityMode makes this cast
                    // throw ClassCastException instead of the IllegalArgumentException below.
                    val mode = bundle["mode"] as InstitutionalUserActivityMode?
                    if (mode != null) {
                        return InstitutionalUserActivityArgs(mode)
                    }
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(InstitutionalUserActivityMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
