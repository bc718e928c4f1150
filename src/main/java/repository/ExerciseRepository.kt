package repository

import attempt.ExerciseAttempt
import exercise.ExerciseWithSingleChoiceSolution
import kotlinx.coroutines.flow.Flow

/**
 * Sends an exercise solution to the server and emits its evaluation; one overload per kind of
 * solution.
 */
interface ExerciseRepository {
    fun evaluate(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseAttempt>
}
