/*
 * Saves the intro-shown flag under one setting key through the view model's user settings
 * repository. processErrors routes any error to a retry named updateLessonIntroFinished, and the
 * final collect() runs the save.
 */
package app.lesson3

import kotlinx.coroutines.flow.collect
import usersettings.SettingKey

/**
 * Stores that the intro of this kind of lesson was shown; a retry stores it again.
 */
class LessonIntroFinishedContinuation(
    private val viewModel: LessonSharedViewModelImpl,
    private val settingKey: SettingKey,
) {
    suspend operator fun invoke() = with(viewModel) {
        userSettingsRepository.saveSettings(mapOf(settingKey to true)).processErrors {
            retry("updateLessonIntroFinished") { UpdateLessonIntroFinishedContinuation(viewModel, settingKey) }
        }.collect()
    }
}
