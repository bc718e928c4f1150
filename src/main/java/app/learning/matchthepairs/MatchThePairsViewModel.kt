/*
 * Contract for the match-the-pairs screen: it exposes the rows and answer options as state flows,
 * and takes answer picks through selectPair and row focus through setCurrentStep.
 */
package app.learning.matchthepairs

import answer.Answer
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import evaluation.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract

interface MatchThePairsViewModel : ExerciseScreenContract<MatchThePairsExercise, ExerciseEvaluation> {
    val pairedItems: StateFlow<List<MatchThePairsItem>>
    val answerOptions: StateFlow<List<Answer>>

    fun selectPair(id: Long)

    /**
     * step is an adapter position, as the row tap handler passes it.
     */
    fun setCurrentStep(step: Int)
}
