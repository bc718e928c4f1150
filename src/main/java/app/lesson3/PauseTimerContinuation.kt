/*
 * Pauses the lesson timer by collecting its pause flow through processErrors. If that fails, it
 * registers a "pauseTimer" retry that runs this pause again.
 */
package app.lesson3

import errorhandling.BaseViewModel.ErrorScope
import kotlinx.coroutines.flow.collect

object PauseTimerContinuation {
    suspend operator fun invoke(viewModel: LessonSharedViewModelImpl) {
        // collect() runs the flow to completion and discards every emitted value.
        viewModel.processErrors(
            viewModel.lessonTimer.pause(),
            PauseTimerErrorHandler(viewModel)::invoke
        ).collect()
    }
    
    class PauseTimerErrorHandler(private val viewModel: LessonSharedViewModelImpl) {
        operator fun invoke(errorScope: ErrorScope) {
            errorScope.retry("pauseTimer") {
                val continuation = PauseTimerErrorContinuation
                continuation.invoke(viewModel)
            }
        }
    }
}
