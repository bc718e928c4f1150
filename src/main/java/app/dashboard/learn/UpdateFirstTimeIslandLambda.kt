package app.dashboard.learn

import learn.LearnViewModelImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import usersettings.SettingKey

/**
 * Saves the first-time island analytics flag in the user settings.
 *
 * On error, the update is launched again in the view model scope.
 */
class UpdateFirstTimeIslandLambda(val viewModel: LearnViewModelImpl) {

    suspend fun invoke() {
        with(viewModel) {
            userSettingsRepository.saveSettings(
                mapOf(SettingKey.FIRST_TIME_ISLAND_ANALYTICS_SENT to true)
            ).processErrors {
                retry("updateFirstTimeOnIslandUserSetting") {
                    // The retry runs in the view model scope, so it outlives the caller's
                    // coroutine and may repeat for every failure.
                    viewModel.viewModelScope.launch { invoke() }
                }
            }.collect()
        }
    }
}
