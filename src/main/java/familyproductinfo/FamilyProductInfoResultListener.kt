package familyproductinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.model.billing.Product

/**
 * Hands [callback] the product the family product info sheet reports when it closes.
 */
fun Fragment.setFamilyProductInfoResultListener(callback: (Product) -> Unit) {
    setFragmentResultListener("FAMILY_PRODUCT_INFO_REQUEST_KEY") { _, bundle ->
        @Suppress("DEPRECATION")
        bundle.getParcelable<Product>("FAMILY_PRODUCT_INFO_PRODUCT")?.let(callback)
    }
}
