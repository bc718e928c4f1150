package repository

import api.LessonApi
import attempt.ExerciseAttempt
import exercise.ExerciseWithSingleChoiceSolution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Evaluates solutions through the lesson API, under the session the exercise was opened in.
 */
class ExerciseRepositoryImpl(private val lessonApi: LessonApi) : ExerciseRepository {
    override fun evaluate(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseAttempt> = flow {
        emit(lessonApi.evaluateExercise(solution))
    }
}
