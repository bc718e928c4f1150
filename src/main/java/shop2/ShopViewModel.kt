/*
 * Contract between the shop screen and ShopViewModelImpl: the screen observes loadingState and
 * items, collects actions and carries each one out, and that loops back into purchase and the
 * sheet callbacks below.
 */
package shop2

import action.ActionChannel
import android.app.Activity
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The shop screen: its loading state, its rows (the products with their store prices, and the
 * question about the free trial) and what the screen reports to it (starts, refreshes, taps, the
 * chatbot button, and the results of the family product and info sheets).
 */
interface ShopViewModel : ViewModelContract {
    val loadingState: StateFlow<Boolean>

    val items: StateFlow<List<ShopItem>>

    /**
     * A family product goes from ShowFamilyProductInfo to onFamilyProductSelected to
     * StartPurchase, after which the screen calls purchase.
     */
    val actions: ActionChannel<ShopAction>

    /**
     * The sales position the shop was opened from, null when it was opened directly.
     */
    fun setSource(source: SalesPosition?)

    /**
     * Called on every start of the screen.
     */
    fun onStart()

    /**
     * Reloads the products even when they are already shown.
     */
    fun onRefresh(activity: Activity)
    fun onChatbotClick()
    fun onItemClicked(item: ShopItem)
    fun onPriceClicked(product: Product)

    /**
     * Buys [product] in the store's purchase screen over [activity] and has the server verify the
     * purchase; nothing changes when the purchase screen ends unpaid.
     */
    fun purchase(activity: Activity, product: Product)
    fun onFamilyProductSelected(product: Product)
    fun onRestorePurchaseSuccess()
}
