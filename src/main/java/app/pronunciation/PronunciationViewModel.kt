package app.pronunciation

import action.ActionSource
import app.flashcard.FlashCardModel
import com.belriria.student.model.learning.exercise.PronunciationExercise
import evaluation.EvaluationResult
import feature.expression.viewmodel.ExpressionViewModel
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.AudioExerciseViewModel
import permission.PermissionState
import speech.adapter.RecognizerState

/**
 * Pronunciation screen contract: recording state, recognizer state, touch input and feedback, on
 * top of audio exercise and expression behaviour.
 */
interface PronunciationViewModel : AudioExerciseViewModel<PronunciationExercise,
        EvaluationResult>, ExpressionViewModel, ActionSource<PronunciationAction> {

    fun stopRecording()
    /**
     * A StateFlow, so collectors get the current recognizer state as soon as they subscribe.
     */
    fun observeRecognizerState() : StateFlow<RecognizerState>
    fun onRetry()
    fun showError(permissionError: PermissionState)
    /**
     * Raw touch events carry timestamps so tap and long tap can be told apart.
     */
    fun onTouchEvent(touchEvent: TimedTouchEvent)
    fun onRecordingStopped()
    fun onPlaybackStopped()

    /**
     * True while the microphone permission is denied: the blocker covers the record button.
     */
    val shouldShowBlockerView: StateFlow<Boolean>

    /**
     * The flash card of the expression to say; null until the exercise has its expression.
     */
    val showExercise: StateFlow<FlashCardModel?>
}
