/*
 * Navigation arguments of the shop activity, written to and read from a Bundle under the keys
 * "startDestination" and "mode"; toBundle and fromBundle must keep using the same keys.
 */
package shop

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination

/**
 * The shop activity's start arguments: the screen it opens on and whether it was opened from the
 * onboarding or from the dashboard. Both are required.
 */
data class ShopArgs(
    val startDestination: ShopActivityStartDestination,
    val mode: ShopActivityMode
) : NavArgs {

    fun toBundle(): Bundle = bundleOf("startDestination" to startDestination, "mode" to mode)

    companion object {
        /**
         * Throws when either argument is missing or null, since neither has a default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopArgs {
            // The bundle needs the app's class loader to rebuild the two Parcelable values;
            // without it, unmarshalling them can fail because the classes are not found.
            bundle.classLoader = ShopArgs::class.java.classLoader
            // A bundle holding only "mode" fails here, before mode is read.
            val startDestination = bundle.getParcelable<ShopActivityStartDestination>("startDestination")
                ?: throw IllegalArgumentException("Required argument \"startDestination\" is missing or null.")
            val mode = bundle.getParcelable<ShopActivityMode>("mode")
                ?: throw IllegalArgumentException("Required argument \"mode\" is missing or null.")
            return ShopArgs(startDestination, mode)
        }
    }
}
