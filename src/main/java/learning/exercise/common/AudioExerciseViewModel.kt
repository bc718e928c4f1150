package learning.exercise.common

import app.playback.factories.AudioPlayerViewModel
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import evaluation.EvaluationResult

/**
 * Contract for exercise screens that also play audio; implementers must provide the audio through
 * getAudio, which may suspend and answers null when the exercise has no audio.
 */
interface AudioExerciseViewModel <ExerciseType: Exercise, EvaluationType: EvaluationResult>
    : ExerciseScreenContract<ExerciseType, EvaluationType>, AudioPlayerViewModel {
    suspend fun getAudio(): Audio?
}
