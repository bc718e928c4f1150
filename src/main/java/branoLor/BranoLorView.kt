package branoLor

import action.ActionSource
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.user.User
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import permission.PermissionState

/**
 * Results reach the screen as BranoLorAction values through the action channel, not as return
 * values.
 */
interface BranoLorView : ViewModelContract, ActionSource<BranoLorAction> {
    fun getUser(): StateFlow<User?>
    /**
     * Until this is called, closing and onboarding checks wait instead of picking a default.
     */
    fun setMode(mode: ShopActivityMode)
    fun onPushNotificationPermissionResult(permissionState: PermissionState, shouldShowRationale: Boolean)
    fun onClose()
    fun onBackPressed()
    fun onContinueButtonClicked()
}
