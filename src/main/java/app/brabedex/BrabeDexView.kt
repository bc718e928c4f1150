/*
 * Contract between the BrabeDex screen and its view model: a state flow of price details, a
 * product setter, and the action channel the screen collects.
 */
package app.brabedex

import action.ActionChannel
import action.ActionSource
import com.belriria.student.model.billing.Product
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import pricing.PriceCommunicationDetails

interface BrabeDexView : ViewModelContract, ActionSource<BrabeDexAction> {
    val brabeDexDetails: StateFlow<PriceCommunicationDetails?>

    fun setProduct(product: Product)
    fun getActionChannel(): ActionChannel<BrabeDexAction>
    fun navigateToMoreAboutPriceAndSavings()
    fun close()
}
