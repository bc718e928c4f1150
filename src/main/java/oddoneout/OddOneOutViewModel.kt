package oddoneout

import com.belriria.student.model.learning.exercise.OddOneOutExercise
import elviren.AnswerItem
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract

/**
 * The odd-one-out exercise: the learner picks the answer that does not belong with the others.
 */
interface OddOneOutViewModel : ExerciseScreenContract<OddOneOutExercise, EvaluationResult> {
    /**
     * The potential answers, each with the status it is drawn in.
     */
    val answers: StateFlow<List<AnswerItem>>

    /**
     * Ignored once the exercise is evaluated successfully.
     */
    fun onAnswerSelected(answerId: Long)
}
