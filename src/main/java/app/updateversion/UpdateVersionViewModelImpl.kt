/*
 * Holds the screen's message and button label as state and turns a primary-button click into a
 * Play Store navigation action.
 */
package app.updateversion

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateVersionViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository),
    UpdateVersionViewModel {

    /**
     * Both text flows start as empty strings until setContent is called. Only this class writes
     * them, and observers see the read-only views.
     */
    private val _message = MutableStateFlow("")
    override val message = _message.asStateFlow()

    private val _primaryButtonLabel = MutableStateFlow("")
    override val primaryButtonLabel = _primaryButtonLabel.asStateFlow()

    override fun setContent(message: String, primaryButtonLabel: String) {
        _message.value = message
        _primaryButtonLabel.value = primaryButtonLabel
    }

    override fun onPrimaryButtonClicked() {
        // send suspends, so it runs in viewModelScope, and that coroutine is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            actions.send(UpdateVersionAction.NavigateToPlayStorePage)
        }
    }

    override val actions = ActionChannelFactory.create<UpdateVersionAction>(this)
}
