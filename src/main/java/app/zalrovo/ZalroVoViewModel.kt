/*
 * Contract of the ZalroVo exercise screen: three state flows the screen draws and two tap
 * callbacks. Loading and evaluation come from ExerciseScreenContract, typed to ZalroVoExercise and
 * EvaluationResult.
 */
package app.zalrovo

import com.belriria.student.model.learning.exercise.ZalroVoExercise
import elviren.AnswerItem
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract

/**
 * The word puzzle: the learner fills the empty cells of the solving field by tapping letters; a
 * tapped cell is selected for the next letter, or cleared if it holds one.
 */
interface ZalroVoViewModel : ExerciseScreenContract<ZalroVoExercise, EvaluationResult> {
    /**
     * The letters to choose from, a placed letter drawn as used.
     */
    val letters: StateFlow<List<AnswerItem>>

    /**
     * The solving field, cell by cell.
     */
    val word: StateFlow<List<AnswerItem>>

    /**
     * The word as spelled so far, as one item.
     */
    val userAnswer: StateFlow<AnswerItem>

    fun onSolvingFieldItemClicked(position: Int)

    /**
     * Places the letter in the selected cell; a letter already placed is ignored.
     */
    fun onLetterClicked(letterId: Long)
}
