package app.dashboard.learn

import learn.LearnViewModelImpl
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usersettings.SettingKey

/**
 * Sends the first time on island analytics event if it has not been sent yet.
 */
suspend fun LearnViewModelImpl.checkFirstTimeOnIslandUserSetting() {
    // A missing setting reads as false, which counts as not yet sent.
    val value = userSettingsRepository.getSetting(SettingKey.FIRST_TIME_ISLAND_ANALYTICS_SENT, false).first()
    if (!value) {
        analytics.track(AnalyticsEvent.FirstTimeOnIsland)

        // The flag is written in a separately launched coroutine, so the event can be tracked
        // again if this runs once more before the write completes.
        viewModelScope.launch {
            updateFirstTimeIsland()
        }
    }
}
