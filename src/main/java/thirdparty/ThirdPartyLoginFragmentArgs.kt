/*
 * Rebuilds the login-method sheet's typed arguments from its navigation bundle, failing with
 * IllegalArgumentException when the type is missing or null.
 */
package thirdparty

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType

/**
 * Arguments of the login-method sheet: where it was opened from, passed under
 * "thirdPartyLoginType" by the welcome screen and the pro welcome.
 */
data class ThirdPartyLoginFragmentArgs(
    val type: ThirdPartyLoginType,
) : NavArgs {
    companion object {
        /**
         * JvmStatic exposes fromBundle as a static Java method, the form that navArgs() looks up
         * by reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyLoginFragmentArgs {
            // The loader is set before any read, so the parcelled type unpacks with this class's loader.
            bundle.classLoader = ThirdPartyLoginFragmentArgs::class.java.classLoader
            // Tested before the read below, so a missing key and a null value give different
            // messages.
            if (!bundle.containsKey("thirdPartyLoginType")) {
                throw IllegalArgumentException("Required argument \"thirdPartyLoginType\" is missing and does not have an android:defaultValue")
            }
            // The directions put the type as a Parcelable; a null one is refused like a missing one.
            @Suppress("DEPRECATION")
            val type = bundle.get("thirdPartyLoginType") as ThirdPartyLoginType?
                ?: throw IllegalArgumentException("Argument \"thirdPartyLoginType\" is marked as non-null but was passed a null value.")
            return ThirdPartyLoginFragmentArgs(type)
        }
    }
}
