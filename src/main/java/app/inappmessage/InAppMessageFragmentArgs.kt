/*
 * Rebuilds the in-app message screen's single required argument, a Notification, from a Bundle. It
 * fails fast when the key is absent, when the stored value is null, or when Notification is
 * neither Parcelable nor Serializable.
 */
package app.inappmessage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.notification.Notification
import java.io.Serializable

data class InAppMessageFragmentArgs(
    val inAppMessage: Notification,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InAppMessageFragmentArgs {
            // The Bundle uses this class loader when it unparcels the stored Notification.
            bundle.classLoader = InAppMessageFragmentArgs::class.java.classLoader
            require(bundle.containsKey("inAppMessage")) {
                "Required argument \"inAppMessage\" is missing and does not have an android:defaultValue"
            }
            // This runtime type check throws before anything is read from the Bundle.
            if (!Parcelable::class.java.isAssignableFrom(Notification::class.java) &&
                !Serializable::class.java.isAssignableFrom(Notification::class.java)
            ) {
                throw UnsupportedOperationException(
                    Notification::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Reads with the untyped get and a nullable cast, so a value of another type throws
            // ClassCastException here.
            val inAppMessage = bundle.get("inAppMessage") as Notification?
            require(inAppMessage != null) {
                "Argument \"inAppMessage\" is marked as non-null but was passed a null value."
            }
            return InAppMessageFragmentArgs(inAppMessage)
        }
    }

}
