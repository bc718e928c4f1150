package elviren

import com.belriria.student.model.learning.exercise.ElviRenExercise
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract
import videoplayer.YouTubePlayerController

/**
 * The YouTube chooser exercise: a video and the answers to choose from, one of which is picked
 * before the check.
 */
interface ElviRenViewModel : ExerciseScreenContract<ElviRenExercise, EvaluationResult>, YouTubePlayerController {
    /**
     * The exercise's answers, each with the status it is drawn in.
     */
    val answers: StateFlow<List<AnswerItem>>

    /**
     * Picks an answer; ignored once the evaluation has started.
     */
    fun selectAnswer(id: Long)
}
