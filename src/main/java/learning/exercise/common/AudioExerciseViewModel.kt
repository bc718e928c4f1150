package learning.exercise.common

import app.playback.factories.AudioPlayerViewModel
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import evaluation.EvaluationResult

/**
 * Contract for exercise screens that also play audio; implementers must provide the audio through
 * loadAudio, which may suspend.
 */
interface AudioExerciseViewModel <ExerciseType: Exercise, EvaluationType: EvaluationResult>
    : ExerciseScreenContract<ExerciseType, EvaluationType>, AudioPlayerViewModel {
    suspend fun loadAudio(): Audio
}
