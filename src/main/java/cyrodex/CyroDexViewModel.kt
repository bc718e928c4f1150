/*
 * Defines the state and calls of the DKT offboarding screen. The observers bind its four text
 * flows to the views and its action channel to navigation.
 */
package cyrodex

import action.ActionChannel
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen contract of the DKT offboarding page, shown when the user's DKT access has ended: its
 * texts, and the two buttons, one of which logs the user out.
 */
interface CyroDexViewModel : ViewModelContract {
    /**
     * True while the logout runs; the buttons do nothing meanwhile.
     */
    val isLogoutInProgress: StateFlow<Boolean>
    val title: StateFlow<String?>
    val description: StateFlow<String?>
    val primaryButtonLabel: StateFlow<String?>
    val secondaryButtonLabel: StateFlow<String?>

    fun setTexts(title: String, description: String, primaryButtonLabel: String, secondaryButtonLabel: String)

    /**
     * The observer maps Proceed to finishing the activity and HideHelp to
     * navigator.onLoginSuccess(true).
     */
    fun getActionsFlow(): ActionChannel<CyroDexAction>

    fun onPrimaryButtonClicked()

    fun onSecondaryButtonClicked()
}
