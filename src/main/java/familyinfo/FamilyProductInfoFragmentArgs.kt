package familyinfo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.Product

/**
 * The family product info sheet's argument: the family product it explains.
 */
data class FamilyProductInfoFragmentArgs(val familyAction: Product) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FamilyProductInfoFragmentArgs {
            bundle.classLoader = FamilyProductInfoFragmentArgs::class.java.classLoader
            return FamilyProductInfoFragmentArgs(requireNotNull(bundle.getParcelable("familyAction")) { "Required argument \"familyAction\" is missing" })
        }
    }
}
