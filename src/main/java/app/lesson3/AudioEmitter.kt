/*
 * Plays the feedback sound for a successful evaluation through the shared view model, reading one
 * value from each of the settings, lesson id and player flows it needs.
 */
package app.lesson3

import com.belriria.student.model.learning.exercise.Audio
import app.core.model.ViewState
import kk.CorrectResult
import evaluation.EvaluationResult
import kk.IncorrectResult
import kotlinx.coroutines.flow.first

class AudioEmitter(
  private val viewModel: LessonSharedViewModelImpl
) {
  suspend fun emit(viewState: ViewState<EvaluationResult>) {
    if (viewState !is ViewState.Success) return
    // If the first value of the timeout setting is true, no sound plays at all.
    if (viewModel.getSettings().getTimeoutSettings().first()) return
    val lessonId = viewModel.getLessonIdFlow().first()
    val primary = viewState.data
    // Correct results take the correct sound and all others the incorrect one.
    val source = if (primary.isCorrect)
      viewModel.correctSoundUri
    else
      viewModel.incorrectSoundUri
    val audioUrl = Audio(source)
    // A CorrectResult goes through playAudioIfNeeded with the player's current audio, an
    // IncorrectResult plays nothing here, and any other result plays at once.
    when (viewState.data) {
      is CorrectResult -> {
        val audioState = viewModel.getAudioPlayer().state.first()
        viewModel.playAudioIfNeeded(audioState.audio, audioUrl, lessonId)
      }
      is IncorrectResult -> Unit
      else -> {
        viewModel.getAudioPlayer().play(audioUrl)
      }
    }
    val secondAudio = viewState.data.secondAudio
    if (secondAudio != null)
      viewModel.playAudioIfNeeded(audioUrl, secondAudio, lessonId)
  }
}
