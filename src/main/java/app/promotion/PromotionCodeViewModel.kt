/*
 * Contract between the promotion code screen and its state: code input, button enablement, and
 * redeem-click events.
 */
package app.promotion

import action.ActionSource
import kotlinx.coroutines.flow.StateFlow
import errorhandling.ViewModelContract

interface PromotionCodeViewModel : ViewModelContract, ActionSource<PromotionCodeAction> {
    fun updateCode(code: String)
    fun observeButtonEnabled(): StateFlow<Boolean>
    fun onRedeemCodeButtonClicked()
}
