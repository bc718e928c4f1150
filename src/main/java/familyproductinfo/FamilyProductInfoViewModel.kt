package familyproductinfo

import com.belriria.student.model.billing.Product
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.Flow

/**
 * The family product info sheet: it explains the family plan and, when dismissed, hands the
 * family product back to the shop.
 */
interface FamilyProductInfoViewModel : ViewModelContract {

    /**
     * Set from the navigation arguments before any view reads the view model.
     */
    fun setFamilyAction(familyAction: Product)

    /**
     * Emits once the family product is set.
     */
    fun getProduct(): Flow<Product>
}
