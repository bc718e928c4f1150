/*
 * Rebuilds the terms sheet's typed arguments from the navigation bundle. fromBundle sets the class
 * loader, checks that the key exists, reads the parcelled type and refuses null, so a caller gets
 * either a complete object or an IllegalArgumentException.
 */
package terms

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType

/**
 * The terms sheet's navigation arguments: which terms to show, stored under "type" as the
 * onboarding activity writes it.
 */
data class TermsAndConditionsFragmentArgs(
    val type: TermsAndConditionsType,
) : NavArgs {
    companion object {
        /**
         * Called by navArgs() through reflection. A missing or null type throws, since the
         * argument has no default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsFragmentArgs {
            // Set before any read, so the parcelled type is unpacked with a loader that can find
            // its class.
            bundle.classLoader = TermsAndConditionsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // BundleCompat picks the typed or the older getParcelable by API level.
            val type = BundleCompat.getParcelable(bundle, "type", TermsAndConditionsType::class.java)
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return TermsAndConditionsFragmentArgs(type)
        }
    }
}
