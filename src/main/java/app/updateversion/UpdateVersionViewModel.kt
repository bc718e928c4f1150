/*
 * Contract for the update-version screen. setContent fills the two text state flows, and the
 * button callback leads to actions.
 */
package app.updateversion

import action.ActionSource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface UpdateVersionViewModel : ViewModelContract, ActionSource<UpdateVersionAction> {

    fun setContent(message: String, primaryButtonLabel: String)

    fun onPrimaryButtonClicked()

    val message: StateFlow<String>

    val primaryButtonLabel: StateFlow<String>
}
