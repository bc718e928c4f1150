package repository

import app.core.model.PronunciationEvaluation
import app.evaluation.EvaluationRequest
import app.learning.exercise.model.ExerciseContent
import attempt.ExerciseAttempt
import dalsalix.ExerciseWithGapsSolution
import evaluation.ExerciseEvaluation
import exercise.ExerciseWithSingleChoiceSolution
import exercise.coordinates.CoordinateExerciseEvaluation
import exercise.coordinates.CoordinateExerciseSolution
import kotlinx.coroutines.flow.Flow
import exercise2.EvaluationRequest as MemoryEvaluationRequest

/**
 * Sends an exercise solution to the server and emits its evaluation; one overload per kind of
 * solution.
 */
interface ExerciseRepository {
    fun evaluate(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseAttempt>

    fun evaluate(solution: ExerciseWithGapsSolution): Flow<ExerciseEvaluation>

    fun evaluate(solution: CoordinateExerciseSolution): Flow<CoordinateExerciseEvaluation>

    /**
     * Evaluates the card pairs found in a memory exercise.
     */
    fun evaluate(solution: MemoryEvaluationRequest): Flow<ExerciseContent>

    /**
     * Evaluates what the speech recognizer heard for a pronunciation exercise.
     */
    fun evaluate(solution: EvaluationRequest): Flow<PronunciationEvaluation>
}
