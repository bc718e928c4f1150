/*
 * Restarts the lesson load in a new viewModelScope coroutine and returns without waiting for it to
 * finish.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

object GetLessonErrorRetryContinuation {
    suspend operator fun invoke(viewModel: LessonSharedViewModelImpl) {
        viewModel.viewModelScope.launch {
            GetLessonContinuation(viewModel)
        }
    }
}
