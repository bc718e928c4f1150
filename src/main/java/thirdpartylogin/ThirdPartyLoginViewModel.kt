/*
 * Declares what the login-method sheet reads and calls: two state flows it renders from, and three
 * calls it makes back on user input.
 */
package thirdpartylogin

import action.ActionSource
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginAction
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import login.LoginMethodItem

/**
 * Screen contract of the login-method sheet: the buttons to offer, which depend on where the sheet
 * was opened from, and the one-shot ThirdPartyLoginAction events a choice or a dismissal sends.
 */
interface ThirdPartyLoginViewModel : ViewModelContract, ActionSource<ThirdPartyLoginAction> {
    /**
     * LearnAction collects this to make the sheet cancellable and draggable only for the welcome
     * type.
     */
    val thirdPartyLoginType: StateFlow<ThirdPartyLoginType>
    val authButtons: StateFlow<List<LoginMethodItem>>

    fun setThirdPartyLoginType(thirdPartyLoginType: ThirdPartyLoginType)
    /**
     * Set as each authentication button's click handler.
     */
    fun onAuthButtonClicked(item: LoginMethodItem)
    fun onClose()
}
