package exercise.coordinates

import answer.Answer
import app.core.model.Coordinate
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract

/**
 * The picture finder screen's view model: the expression to find now, the learner's taps on the
 * picture, and after the evaluation the picture's areas with their verdicts.
 */
interface PictureFinderContract : ExerciseScreenContract<PictureFinderExercise, ExerciseWithCoordinatesEvaluation> {
    /**
     * The question whose point the next tap sets; null until the exercise is loaded.
     */
    val activePotentialAnswer: StateFlow<Answer?>

    /**
     * Null until the evaluation succeeds.
     */
    val evaluatedGraphicalOptions: StateFlow<List<EvaluatedGraphicalOption>?>

    /**
     * A tap on the picture, in the exercise's 560-point space.
     */
    fun onTouch(point: Coordinate)

    /**
     * Goes on to the next question, or evaluates once every question has its point.
     */
    fun jumpToNextExpression()
}
