package exercise.blanks

import app.textinput.SpeechInputViewModel
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import evaluation.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.AudioExerciseViewModel

/**
 * The blanks exercise: a text with gaps the learner types the missing words into, one gap after
 * the other; the typed word goes into the active gap when sent.
 */
interface BlanksViewModel : AudioExerciseViewModel<BaseDalsaLixExercise, ExerciseEvaluation>, SpeechInputViewModel {
    /**
     * The text with its gaps drawn for the active gap, the typed answers and, once evaluated, the
     * verdict of each gap; null until the exercise is loaded.
     */
    val solvingFieldText: StateFlow<CharSequence?>
}
