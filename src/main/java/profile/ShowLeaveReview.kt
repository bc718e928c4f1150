/*
 * Sends the review prompt action first, then saves the setting that keeps the review button from
 * being offered again.
 */
package profile

import kotlinx.coroutines.flow.collect
import usersettings.SettingKey
import usersettings.UserSettingsRepository

/**
 * Opens the leave-review screen; the profile's review button is not offered again.
 */
internal suspend fun ProfileViewModelImpl.showLeaveReview(userSettingsRepository: UserSettingsRepository) {
    actions.send(ProfileAction.AppReviewPrompt)
    // collect runs the save flow to its end, so this returns only after the save. Errors go to
    // processErrors with an empty handler.
    userSettingsRepository.saveSettings(mapOf(SettingKey.SHOW_REX_NEW_APP_REVIEW to false)).processErrors { }.collect()
}
