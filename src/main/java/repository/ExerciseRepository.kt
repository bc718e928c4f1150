/*
 * Declares how each exercise kind gets evaluated. Every overload takes that kind's solution or
 * request and returns a Flow of that kind's result, so the compiler picks the overload from the
 * argument's type alone.
 */
package repository

import app.learning.exercise.model.ExerciseContent
import attempt.ExerciseAttempt
import dalsalix.ExerciseWithGapsSolution
import evaluation.ExerciseEvaluation
import exercise2.EvaluationRequest
import app.core.model.PronunciationEvaluation
import exercise.coordinates.ExerciseWithCoordinatesEvaluation
import exercise.coordinates.ExerciseWithCoordinatesSolution
import exercise.ExerciseWithSingleChoiceSolution
import kotlinx.coroutines.flow.Flow

/**
 * Sends an exercise solution to the server and emits its evaluation; one overload per kind of
 * solution.
 */
interface ExerciseRepository {
    fun evaluate(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseAttempt>
    fun evaluate(solution: ExerciseWithGapsSolution): Flow<ExerciseEvaluation>
    /**
     * A memory exercise's request answers with exercise content rather than with an evaluation
     * type.
     */
    fun evaluate(request: EvaluationRequest): Flow<ExerciseContent>
    fun evaluate(solution: ExerciseWithCoordinatesSolution): Flow<ExerciseWithCoordinatesEvaluation>
    /**
     * This EvaluationRequest is a different type from the imported exercise2 one, so it is written
     * out in full to keep the two overloads apart.
     */
    fun evaluate(request: app.evaluation.EvaluationRequest): Flow<PronunciationEvaluation>
}
