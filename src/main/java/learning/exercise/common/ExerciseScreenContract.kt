/*
 * Sets the contract that the lesson's observer blocks drive. A check request for this exercise
 * calls onEvaluationRequested, and each non-null evaluation goes to the lesson's validation sheet.
 * exerciseIdIfFilled, null included, tells the lesson whether to enable checking.
 */
package learning.exercise.common

import app.core.model.ViewState
import com.belriria.student.model.learning.exercise.Exercise
import errorhandling.ViewModelContract
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.StateFlow

/**
 * What every exercise screen's view model offers: the exercise it shows, the evaluation of the
 * learner's solution and the state of the check button. The screen hands it the exercise with
 * setArguments and asks for the evaluation with onEvaluationRequested.
 */
interface ExerciseScreenContract<T : Exercise, E : EvaluationResult> : ViewModelContract {
    /**
     * Null until setArguments receives an exercise of type T.
     */
    val exercise: StateFlow<T?>

    /**
     * Null until the evaluation is requested, then Empty or Loading, then the result.
     */
    val evaluation: StateFlow<ViewState<E>?>

    /**
     * The exercise id once the learner has filled in a full solution, else null; the lesson
     * enables its check button on it.
     */
    val exerciseIdIfFilled: StateFlow<Long?>

    val showCheckButton: StateFlow<Boolean>

    fun onLessonIdChanged(lessonId: Long?)

    /**
     * An exercise of another type than T is ignored.
     */
    fun setArguments(lessonId: Long, exercise: Exercise?)

    /**
     * Sends the learner's solution for evaluation; the result arrives in evaluation.
     */
    fun onEvaluationRequested()
}
