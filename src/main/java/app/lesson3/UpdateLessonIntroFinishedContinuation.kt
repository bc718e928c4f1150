/*
 * Runs LessonIntroFinishedContinuation for the given setting key in a new viewModelScope
 * coroutine. The caller continues at once without waiting for it to finish.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import usersettings.SettingKey
import kotlinx.coroutines.launch

object UpdateLessonIntroFinishedContinuation {
    suspend operator fun invoke(viewModel: LessonSharedViewModelImpl, settingKey: SettingKey) {
        viewModel.viewModelScope.launch {
            LessonIntroFinishedContinuation(viewModel, settingKey)()
        }
    }
}
