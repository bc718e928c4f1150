/*
 * Adds a LearnViewModelImpl extension that saves NEED_TO_SEND_CHARGED_ALERT as false. The work is
 * launched in viewModelScope, so it stops when the view model is cleared.
 */
package app.dashboard.learn

import learn.LearnViewModelImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import usersettings.SettingKey

fun LearnViewModelImpl.updateNeedToSendChargeAlertSettings() {
    viewModelScope.launch {
        processErrors(
            userSettingsRepository.saveSettings(
                mapOf(Pair(SettingKey.NEED_TO_SEND_CHARGED_ALERT, false))
            )
        ) {
            // A retry under this name runs updateNeedToSendChargeAlertSettingsError, not this
            // function.
            retry("updateNeedToSendChargeAlertSettings") {
                updateNeedToSendChargeAlertSettingsError()
            }
            // Any other failure is swallowed without further handling
            onError { false }
        }
            .collect()
    }
}
