/*
 * The screen sets the mode and then forwards continue taps. The answer comes back as a
 * NorriRioAction on actionFlow, which DiscountSuccessCollector turns into navigation.
 */
package discount

import action.ActionChannel
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.billing.Product
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import norririo.NorriRioAction

/**
 * The discount success screen: it learns the shop's mode once, at creation, to know where the
 * continue button leads.
 */
interface DiscountSuccessViewModel : ViewModelContract {
    val actionFlow: ActionChannel<NorriRioAction>

    /**
     * The best deal of the user's promotion; null until the user has one.
     */
    val product: StateFlow<Product?>

    fun setMode(mode: ShopActivityMode)
    fun onContinueButtonClicked()
}
