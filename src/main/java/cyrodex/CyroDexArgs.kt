/*
 * Carries the institution name into the DKT offboarding screen through a Bundle, under the key
 * institutionName.
 */
package cyrodex

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The DKT offboarding screen's navigation arguments: the school whose DKT access has ended.
 */
data class CyroDexArgs(val institutionName: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("institutionName" to institutionName)

    companion object {
        // Reading a Bundle that has no institutionName throws IllegalArgumentException. JvmStatic
        // lets Java code call this on the class itself.
        @JvmStatic
        fun fromBundle(bundle: Bundle): CyroDexArgs = CyroDexArgs(
            bundle.getString("institutionName")
                ?: throw IllegalArgumentException("Required argument \"institutionName\" is missing and does not have an android:defaultValue")
        )
    }
}
