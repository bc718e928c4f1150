/*
 * Rebuilds the info screen's navigation arguments from a Bundle, which must hold a non-null
 * "infoType" entry; anything else throws an exception instead of returning partial arguments.
 */
package billing.info.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

data class InfoFragmentArgs(
  val infoType: InfoType,
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): InfoFragmentArgs {
      // Set before reading so the stored InfoType is unmarshalled with this module's class loader.
      bundle.classLoader = InfoFragmentArgs::class.java.classLoader
      val __infoType : InfoType?
      if (bundle.containsKey("infoType")) {
        // Checked on the class at run time, because only Parcelable or Serializable types can be
        // read back with the untyped get.
        if (Parcelable::class.java.isAssignableFrom(InfoType::class.java) ||
            Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
          __infoType = bundle.get("infoType") as InfoType?
          if (__infoType == null) {
            throw IllegalArgumentException("Argument \"infoType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(InfoType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"infoType\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__infoType)
    }
  }
}
