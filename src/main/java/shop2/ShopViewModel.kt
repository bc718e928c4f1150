package shop2

import android.app.Activity
import com.belriria.student.model.billing.Product
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The shop screen: its loading state and what the screen reports to it (starts, refreshes, the
 * chatbot button, and the results of the family product and info sheets).
 */
interface ShopViewModel : ViewModelContract {
    val loadingState: StateFlow<Boolean>

    /**
     * Called on every start of the screen.
     */
    fun onStart()

    fun onRefresh(activity: Activity)
    fun onChatbotClick()
    fun onFamilyProductSelected(product: Product)
    fun onRestorePurchaseSuccess()
}
