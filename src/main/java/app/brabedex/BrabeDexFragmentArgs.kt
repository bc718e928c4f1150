/*
 * Holds the navigation arguments for the BrabeDex screen and rebuilds them from a Bundle, which
 * must carry a non-null Product under the key "product".
 */
package app.brabedex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import navargs.BundleArgChecker
import com.belriria.student.model.billing.Product
import java.io.Serializable

data class BrabeDexFragmentArgs(
        val product: Product
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrabeDexFragmentArgs {
            if (BundleArgChecker.hasArgument(bundle, "bundle", BrabeDexFragmentArgs::class.java, "product")) {
                val product: Product?
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    product = bundle.get("product") as Product?
                } else {
                    throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a null value both throw IllegalArgumentException, so callers
                // never get args without a product.
                if (product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
                return BrabeDexFragmentArgs(product)
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
