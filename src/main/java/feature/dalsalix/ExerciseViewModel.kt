package feature.dalsalix

import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import elviren.AnswerItem
import evaluation.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.AudioExerciseViewModel
import videoplayer.YouTubePlayerController

/**
 * The fill-the-gap exercise: the learner taps a gap in the text and picks its answer from the
 * sheet below; the text may come with audio or a YouTube video, which this view model also plays.
 */
interface ExerciseViewModel :
    AudioExerciseViewModel<BaseDalsaLixExercise, ExerciseEvaluation>, YouTubePlayerController {
    val instructionText: StateFlow<String>

    /**
     * The text with its gaps drawn for the active gap, the chosen answers and, once evaluated, the
     * verdict of each gap; null until the exercise is loaded.
     */
    val solvingFieldText: StateFlow<CharSequence?>

    /**
     * The options of the active gap, each with the status it is drawn in; empty while no gap is
     * active.
     */
    val answerItems: StateFlow<List<AnswerItem>>

    /**
     * Puts the option in the active gap and moves on to the next unanswered one.
     */
    fun dalsaLixWithOption(item: AnswerItem)
}
