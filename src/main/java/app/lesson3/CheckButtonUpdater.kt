/*
 * Sets the check button's visibility to label, but only when the given lesson id equals the
 * current lesson id and that id is not null.
 */
package app.lesson3

import kotlinx.coroutines.flow.first

class CheckButtonUpdater(
  private val viewModel: LessonSharedViewModelImpl
) {
  suspend fun update(lessonId: Long, label: Boolean) {
    val currentId = viewModel.getLessonIdFlow().first()
    if (currentId != null &&
        lessonId == currentId)
      viewModel.checkButtonVisibility().value = label
  }
}
