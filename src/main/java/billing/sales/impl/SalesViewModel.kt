/*
 * Contract between the sales screen and its view model: the screen observes three state flows,
 * takes one-shot SalesAction values from a channel, and forwards each button click to its own
 * handler, while setMode supplies the mode the offer is loaded for.
 */
package billing.sales.impl

import action.ActionChannel
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The sales paywall: the offer to show (null while it loads), the loading and restore states, and
 * the clicks of its buttons. Only the first mode set is handled.
 */
interface SalesViewModel : ViewModelContract {
    val actionsAccessor: ActionChannel<SalesAction>
    val isRestorePurchaseAvailable: StateFlow<Boolean>
    val isLoading: StateFlow<Boolean>
    val salesInfo: StateFlow<SalesInfo?>

    fun setMode(mode: SalesMode)
    fun onTermsClicked()
    fun onPrivacyPolicyClicked()
    fun onCloseClicked()
    fun onBecomeProButtonClicked()
    fun onRestorePurchaseButtonClicked()
}
