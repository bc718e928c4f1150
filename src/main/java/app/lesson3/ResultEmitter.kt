/*
 * Reacts to lesson event kinds once a lesson is shown. It waits for the first non-null shown
 * lesson and derives a setting key from its kind, then either starts the intro or records that the
 * intro finished.
 */
package app.lesson3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nk.settingKeyOf
import nk.toLessonKind
import app.lesson3.LessonSharedViewModelImpl.LessonEventKind

class ResultEmitter(
  private val viewModel: LessonSharedViewModelImpl
) {
  suspend fun emit(
    event: LessonSharedViewModelImpl.LessonEventKind
  ) {
    val lesson = viewModel.lessonShownFlow().filterNotNull().first()
    // If this lesson kind has no setting key, neither event is acted on.
    val key = settingKeyOf(lesson.toLessonKind()) ?: return
    when (event) {
      LessonEventKind.LESSON_SHOWN -> {
        val shown = viewModel.getSettingFlow().getSetting(key, false).first()
        if (!shown) viewModel.handleLessonEvent(LessonEvent.ShowLessonIntro(lesson))
      }
      LessonEventKind.LESSON_INTRO_FINISHED -> {
        val finished = viewModel.introFinishedFlow().first()
        if (finished) viewModel.clearLessonIntro()
        viewModel.viewModelScope.launch {
          viewModel.markIntroFinished(key)
        }
      }
      else -> return
    }
  }
}
