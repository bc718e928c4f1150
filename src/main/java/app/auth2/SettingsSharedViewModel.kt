/*
 * Declares the settings view model contract: authentication from Authenticator, a SettingsAction
 * stream from ActionSource, a loading flag, and click and close handlers.
 */
package app.auth2

import login.Authenticator
import login.LoginMethodItem
import kotlinx.coroutines.flow.StateFlow
import action.ActionSource
import com.belriria.student.feature.choice_dialog.Choice

interface SettingsSharedViewModel : Authenticator, ActionSource<SettingsAction> {
    fun getIsLoading(): StateFlow<Boolean>
    fun onAuthButtonClicked(model: LoginMethodItem)
    fun close()

    /**
     * A choice made in the settings' choice dialog.
     */
    fun onChangeProfileButtonClicked(choice: Choice)
}
