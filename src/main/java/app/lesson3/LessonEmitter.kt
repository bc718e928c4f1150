/*
 * Forwards each lesson event straight to the view model's handleLessonEvent.
 */
package app.lesson3

import app.lesson3.LessonEvent

class LessonEmitter(
  private val viewModel: LessonSharedViewModelImpl
) {
  suspend fun emit(lesson: LessonEvent) {
    viewModel.handleLessonEvent(lesson)
  }
}
