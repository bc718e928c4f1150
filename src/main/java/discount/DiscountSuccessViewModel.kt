package discount

import com.belriria.student.feature.billing.parent.ShopActivityMode
import errorhandling.ViewModelContract

/**
 * The discount success screen: it learns the shop's mode once, at creation, to know where the
 * continue button leads.
 */
interface DiscountSuccessViewModel : ViewModelContract {
    fun setActivityMode(mode: ShopActivityMode?)
    fun onContinueButtonClicked()
}
