/*
 * Holds the texts and click handling for a view with two buttons, exposing each text and a
 * logout-in-progress flag as read-only StateFlows backed by private mutable ones. setTexts fills
 * the four texts, which stay null until it is called. Clicks run in viewModelScope: the primary
 * button sends Proceed, and the secondary one runs the repository logout and sends HideHelp for
 * each value it emits. Both handlers do nothing while the flag is true.
 */
package cyrodex

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import action.ActionChannel
import action.ActionChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CyroDexViewModelImpl(
  crashlytics: Crashlytics,
  userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), CyroDexViewModel {

  /**
   * Set to true when the logout flow starts and back to false only in its error handler.
   */
  private val _isLogoutInProgress = MutableStateFlow(false)
  override val isLogoutInProgress: StateFlow<Boolean> = _isLogoutInProgress.asStateFlow()

  /**
   * Both click handlers send to this channel, and getActionsFlow returns this same instance.
   */
  val actions: ActionChannel<CyroDexAction> = ActionChannelFactory.create(this)

  private val _title = MutableStateFlow<String?>(null)
  override val title: StateFlow<String?> = _title.asStateFlow()

  private val _description = MutableStateFlow<String?>(null)
  override val description: StateFlow<String?> = _description.asStateFlow()

  private val _primaryButtonLabel = MutableStateFlow<String?>(null)
  override val primaryButtonLabel: StateFlow<String?> = _primaryButtonLabel.asStateFlow()

  private val _secondaryButtonLabel = MutableStateFlow<String?>(null)
  override val secondaryButtonLabel: StateFlow<String?> = _secondaryButtonLabel.asStateFlow()

  override fun setTexts(
    title: String,
    description: String,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
  ) {
    this._title.value = title
    this._description.value = description
    this._primaryButtonLabel.value = primaryButtonLabel
    this._secondaryButtonLabel.value = secondaryButtonLabel
  }

  override fun getActionsFlow(): ActionChannel<CyroDexAction> = actions

  override fun onPrimaryButtonClicked() {
    viewModelScope.launch {
      // first() returns the flag's current value at once, so a click during a running logout is
      // dropped rather than queued.
      if (isLogoutInProgress.first()) return@launch

      actions.send(CyroDexAction.Proceed)
    }
  }

  override fun onSecondaryButtonClicked() {
    viewModelScope.launch {
      if (isLogoutInProgress.first()) return@launch

      // Execute logout
      userRepository
        .logout()
        .onStart { _isLogoutInProgress.value = true }
        .processErrors {
          onError {
            // Clears the flag so that both buttons respond again after a failed logout.
            _isLogoutInProgress.value = false
            return@onError true
          }

          // The retry action calls this handler again, so it passes the same in-progress check
          // before starting a new logout.
          retry("onSecondaryButtonClicked") { onSecondaryButtonClicked() }
        }
        .collect { actions.send(CyroDexAction.HideHelp) }
    }
  }
}
