/*
 * Implements ExerciseRepository by wrapping one LessonApi call per overload in a flow builder.
 * Nothing is sent until a collector subscribes. Each collection makes a fresh request and emits
 * its single response. An exception from the API reaches the collector instead of a value.
 */
package repository

import api.LessonApi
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
import kotlinx.coroutines.flow.flow

/**
 * Evaluates solutions through the lesson API, under the session the exercise was opened in.
 */
class ExerciseRepositoryImpl(private val lessonApi: LessonApi) : ExerciseRepository {
    override fun evaluate(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseAttempt> = flow {
        emit(lessonApi.evaluateExercise(solution))
    }

    override fun evaluate(solution: ExerciseWithGapsSolution): Flow<ExerciseEvaluation> = flow {
        emit(lessonApi.evaluateGaps(solution))
    }

    /**
     * The exercise2 request goes to the memory endpoint.
     */
    override fun evaluate(request: EvaluationRequest): Flow<ExerciseContent> = flow {
        emit(lessonApi.evaluateMemory(request))
    }

    override fun evaluate(solution: ExerciseWithCoordinatesSolution): Flow<ExerciseWithCoordinatesEvaluation> = flow {
        emit(lessonApi.evaluateCoordinates(solution))
    }

    /**
     * The fully qualified app.evaluation request goes to the pronunciation endpoint.
     */
    override fun evaluate(request: app.evaluation.EvaluationRequest): Flow<PronunciationEvaluation> = flow {
        emit(lessonApi.evaluatePronunciation(request))
    }
}
