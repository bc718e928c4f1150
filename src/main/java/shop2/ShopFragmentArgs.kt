/*
 * Navigation argument of the shop screen, read back from a Bundle.
 */
package shop2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.sales.SalesPosition

/**
 * The shop screen's argument: the sales position it was opened from, null when it was opened
 * directly.
 */
data class ShopFragmentArgs(val source: SalesPosition? = null) : NavArgs {
    /**
     * A missing "source" key and a stored null both give null, the same as the default.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ShopFragmentArgs = ShopFragmentArgs(bundle.getParcelable("source"))
    }
}
