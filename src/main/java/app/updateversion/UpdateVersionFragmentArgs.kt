/*
 * Navigation arguments for the update-version screen, read from a Bundle. fromBundle needs both
 * string keys to be present and non-null. If either is missing or null, it throws
 * IllegalArgumentException.
 */
package app.updateversion

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateVersionFragmentArgs(
  val message: String,
  val primaryButtonLabel: String,
) : NavArgs {
  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UpdateVersionFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels its contents
      // with this class's loader.
      bundle.setClassLoader(UpdateVersionFragmentArgs::class.java.getClassLoader())
      val __message : String?
      if (bundle.containsKey("message")) {
        __message = bundle.getString("message")
        // A key that is present but holds null is rejected just like a missing key.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __primaryButtonLabel : String?
      if (bundle.containsKey("primaryButtonLabel")) {
        __primaryButtonLabel = bundle.getString("primaryButtonLabel")
        if (__primaryButtonLabel == null) {
          throw IllegalArgumentException("Argument \"primaryButtonLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"primaryButtonLabel\" is missing and does not have an android:defaultValue")
      }
      // By this point both values are checked as non-null, so they fit the non-null constructor
      // parameters.
      return UpdateVersionFragmentArgs(__message, __primaryButtonLabel)
    }
  }
}
