/*
 * Keeps the trimmed promotion code as state, derives whether the redeem button is enabled from it,
 * and on a click emits an action carrying the current code.
 */
package app.promotion

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import errorhandling.BaseViewModel

class PromotionCodeViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), PromotionCodeViewModel {

    override val actions: ActionChannel<PromotionCodeAction> = ActionChannelFactory.create(this)
    override fun observeActions(): ActionChannel<PromotionCodeAction> = actions

    private val promotionCode = MutableStateFlow("")
    /**
     * The button is enabled only for a non-empty trimmed code; it starts false until the mapping
     * runs.
     */
    private val isButtonEnabled = promotionCode.map {
        it.isNotEmpty()
    }.stateIn(viewModelScope, sharingStarted, false)

    override fun updateCode(code: String) {
        // Trimming means input of only spaces stores an empty code, so "  " leaves the button
        // disabled.
        promotionCode.value = code.trim()
    }

    override fun observeButtonEnabled(): StateFlow<Boolean> {
        return isButtonEnabled
    }

    override fun onRedeemCodeButtonClicked() {
        viewModelScope.launch {
            actions.send(
                PromotionCodeAction.SendResultAndDismiss(
                    promotionCode = promotionCode.first()
                )
            )
        }
    }
}
