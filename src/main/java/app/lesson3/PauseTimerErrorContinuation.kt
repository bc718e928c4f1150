/*
 * Relaunches the timer pause in viewModelScope, so the retry action returns at once without
 * waiting.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

object PauseTimerErrorContinuation {
    suspend operator fun invoke(viewModel: LessonSharedViewModelImpl) {
        viewModel.viewModelScope.launch {
            PauseTimerContinuation(viewModel)
        }
    }
}
