/*
 * Fetches lessons, exercises and lesson progress from LessonApi, and turns the responses into
 * domain models with LessonItemFactory or the DTOs' own mapping functions. Each Flow-returning
 * method builds a cold flow, so the API call is made again for every collector and only once
 * collection starts. The suspend methods call the API right away. None of them catch errors: an
 * API failure reaches the caller or collector as an exception, never as a failed Fallible.
 */
package app.lesson

import app.classroom.model.AssignmentLesson
import api.LessonApi
import app.di.DateTimeProvider
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.Lesson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lessonitem.LessonItemFactory
import lessonrequest.LessonRequest

class LessonRepositoryImpl(
    private val lessonApi: LessonApi,
    private val lessonItemFactory: LessonItemFactory,
    private val dateTimeProvider: DateTimeProvider,
    private val userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
): LessonRepository {
    /**
     * The language code, lessonId and lessonType reach the API; contentType, exerciseSetId and
     * isAssigned are ignored.
     */
    override fun getLesson(lessonId:Long?, lessonType: LessonType?, language: TargetLanguage?, contentType: ExpressionListType?, exerciseSetId:Long?, isAssigned: Boolean) : Flow<Lesson>{
        return flow {
            // A null language or lessonType is sent as null. For a type that is set, reflection
            // looks up its SerializedName value, and this throws if the enum constant has no such
            // annotation.
            val lesson = lessonApi.getLesson(language?.code, lessonId, lessonType?.serializedName()).let { lessonDto-> lessonItemFactory.fromDto(lessonDto) }

            emit(lesson)
        }
    }

    override fun evaluate(
        request: LessonRequest,
        lessonType: LessonType,
    ): Flow<LessonResultSummary> {
        return flow {
            // The request goes to the API unchanged; the lessonType parameter plays no part in the
            // result.
            val toLesson = lessonApi.evaluate(request).toLessonResult()
            emit(toLesson)
        }
    }

    override fun getAssignmentLessonsByLessonIds(
        languageCode: String,
        lessonIds: List<Long>,
    ) = flow {
        val lessons = lessonApi.getAssignmentLessonsByLessonIds(languageCode, lessonIds).lessons
        // The response is a list of rows; each row is mapped item by item into its own mutable
        // list, and the whole nested result is emitted once.
        lessons.map { row ->
            row.map { lessonItemFactory.fromDto(it) }.toMutableList()
        }.let {
            emit(Fallible.success(it))
        }
    }

    override fun getProgressByLessonIds(
        lessonIds: List<Long>
    ) = flow {
        val lessonProgresses = lessonApi.getLessonProgressByLessonIds(lessonIds).progress
        // The progress list from the API is emitted as-is, with no mapping.
        emit(Fallible.success(lessonProgresses))
    }

    override suspend fun getExercise(lesson: Lesson, exerciseId: Long): Exercise =
        lessonItemFactory.exerciseFromDto(lessonApi.getExercise(lesson.sessionId, exerciseId), lesson)

    /**
     * The name the server knows the type by, from its SerializedName.
     */
    private fun LessonType.serializedName(): String =
        LessonType::class.java.getField(name).getAnnotation(SerializedName::class.java)!!.value

    override suspend fun openLesson(lessonId: Long) {
        // Only the API call is made; nothing is cached or emitted.
        lessonApi.openLesson(lessonId)
    }

    override suspend fun getAssignmentLessons(lessonIds: List<Long>, languageCode: String): List<AssignmentLesson> =
        lessonApi.getAssignmentLessons(languageCode, lessonIds).lessons.map { it.toDomain() }


}
