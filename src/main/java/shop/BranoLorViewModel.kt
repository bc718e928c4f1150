package shop

import com.belriria.student.feature.billing.parent.ShopActivityMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import login.Authenticator

/**
 * The view model the shop activity shares with its screens: the mode the shop was opened in, the
 * logins started from the shop's screens, and when the shop closes.
 */
interface BranoLorViewModel : Authenticator {

    /**
     * Set by the activity before its screens are built.
     */
    fun setMode(mode: ShopActivityMode)

    /**
     * Null until [setMode] is called.
     */
    fun getActivityMode(): StateFlow<ShopActivityMode?>

    /**
     * Emits each time the shop should close.
     */
    val closeEvents: Flow<Unit>
}
