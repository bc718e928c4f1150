/*
 * Adds single-choice state to the audio exercise view model: the current question cards as a
 * StateFlow, and answer picks reported as a question id plus an answer id.
 */
package app.exercise

import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.AudioExerciseViewModel
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceExercise
import attempt.ExerciseAttempt

interface SingleChoiceViewModel : AudioExerciseViewModel<SingleChoiceExercise, ExerciseAttempt> {
    val questionItems: StateFlow<List<QuestionItem>>
    fun onAnswerSelected(questionId: Long, answerId: Long)
}
