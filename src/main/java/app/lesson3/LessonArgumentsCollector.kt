/*
 * Ignores the arguments it receives and starts getLessonContinuation in a new coroutine on the
 * view model's scope, returning without waiting for it to finish.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.launch

class LessonArgumentsCollector(
  private val viewModel: LessonSharedViewModelImpl
) {
  suspend fun emit(lessonArguments: LessonArguments) {
    viewModel.viewModelScope.launch {
      viewModel.getLessonContinuation()
    }
  }
}
