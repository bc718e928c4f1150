package api

import app.learning.exercise.model.ExerciseContent
import attempt.ExerciseAttempt
import dalsalix.ExerciseWithGapsSolution
import evaluation.ExerciseEvaluation
import exercise2.EvaluationRequest
import app.core.model.PronunciationEvaluation
import exercise.coordinates.ExerciseWithCoordinatesEvaluation
import exercise.coordinates.ExerciseWithCoordinatesSolution
import exercise.ExerciseWithSingleChoiceSolution
import lessonrequest.LessonRequest
import response.ExerciseResponse
import response.AssignmentLessonListResponse
import response.AssignmentLessonsResponse
import response.LessonEvaluationResponse
import response.LessonProgressListResponse
import response.LessonResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's lesson endpoints: opening a lesson session, evaluating it and the user's progress.
 */
interface LessonApi {

    /**
     * The lesson the user learns next in the given language, opened in a new session; a null
     * code means the user's own learned language. With a lesson id that lesson is opened, and
     * with a type (LessonType's serialized name) the next lesson of that type.
     */
    @GET("lessons/next")
    suspend fun getLesson(
        @Query("language_code") languageCode: String?,
        @Query("lesson_id") lessonId: Long? = null,
        @Query("type") type: String? = null,
    ): LessonResponse

    /**
     * One exercise of the lesson opened in the session, with its content.
     */
    @GET("lessons/sessions/{session_id}/exercises/{exercise_id}")
    suspend fun getExercise(
        @Path("session_id") sessionId: String,
        @Path("exercise_id") exerciseId: Long,
    ): ExerciseResponse

    /**
     * Evaluates the answers chosen in a single choice exercise of the session.
     */
    @POST("exercises/evaluate")
    suspend fun evaluateExercise(@Body solution: ExerciseWithSingleChoiceSolution): ExerciseAttempt

    /**
     * Evaluates a solution given place by place (gaps, the order of dragged words, pairs, letters).
     */
    @POST("exercises/evaluate-gaps")
    suspend fun evaluateGaps(@Body solution: ExerciseWithGapsSolution): ExerciseEvaluation

    /**
     * Evaluates the pairs found in a memory exercise.
     */
    @POST("exercises/evaluate-memory")
    suspend fun evaluateMemory(@Body request: EvaluationRequest): ExerciseContent

    /**
     * Evaluates the points tapped on a picture, one per question.
     */
    @POST("exercises/evaluate-coordinates")
    suspend fun evaluateCoordinates(@Body solution: ExerciseWithCoordinatesSolution): ExerciseWithCoordinatesEvaluation

    /**
     * Evaluates what the speech recognizer heard against the expression to say.
     */
    @POST("exercises/evaluate-pronunciation")
    suspend fun evaluatePronunciation(@Body request: app.evaluation.EvaluationRequest): PronunciationEvaluation

    /**
     * Evaluates the finished session and answers with the result and the updated user.
     */
    @POST("lessons/evaluate")
    suspend fun evaluate(@Body request: LessonRequest): LessonEvaluationResponse

    /**
     * The lessons of assignment tasks, one row per requested lesson id; a row is empty when the
     * lesson is not taught in that language.
     */
    @GET("lessons/assignment-lessons")
    suspend fun getAssignmentLessonsByLessonIds(
        @Query("language_code") languageCode: String,
        @Query("lesson_ids") lessonIds: List<Long>,
    ): AssignmentLessonsResponse

    /**
     * The user's progress in each of the given lessons.
     */
    @GET("lessons/progress")
    suspend fun getLessonProgressByLessonIds(@Query("lesson_ids") lessonIds: List<Long>): LessonProgressListResponse

    /**
     * Records that the user opened the lesson, so it counts as started.
     */
    @POST("lessons/{id}/open")
    suspend fun openLesson(@Path("id") lessonId: Long)

    /**
     * The lessons of assignment tasks, as the assignment list shows them, among the ids that are
     * taught in the given language.
     */
    @GET("lessons/assignment-lesson-details")
    suspend fun getAssignmentLessons(
        @Query("language_code") languageCode: String,
        @Query("lesson_ids") lessonIds: List<Long>,
    ): AssignmentLessonListResponse
}
