/*
 * Wraps the sales mode as navigation arguments.
 */
package billing.sales.impl

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.sales.SalesMode

/**
 * The sales screen's argument: how it gets the sales offer it shows.
 */
data class SalesBundleFactory(val mode: SalesMode) : NavArgs {
    /**
     * Stores the mode under "mode", the key a reader of the bundle must use.
     */
    fun toBundle(): Bundle = bundleOf("mode" to mode)
}
