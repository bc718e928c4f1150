/*
 * Lesson data contract used by the lesson screens. Loading, evaluating and listing run as flows,
 * while fetching a single exercise, opening a lesson and building assignment lists are suspend
 * calls. The assignment-lesson and progress flows report a failed request as a Fallible value.
 * getLesson and evaluate emit plain results with no such wrapper.
 */
package app.lesson

import app.classroom.model.AssignmentLesson
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.Flow
import lessonprogress.LessonProgress
import lessonrequest.LessonRequest

/**
 * Lessons, their evaluation and their progress, each as a cold flow that runs its request when
 * collected.
 */
interface LessonRepository {
    /**
     * Every selector except isAssigned may be null, so a caller passes only those it has. Which of
     * them pick the lesson is up to the implementation.
     */
    fun getLesson(
        lessonId: Long?,
        lessonType: LessonType?,
        language: TargetLanguage?,
        contentType: ExpressionListType?,
        exerciseSetId: Long?,
        isAssigned: Boolean,
    ): Flow<Lesson>

    /**
     * Sends the finished lesson session and emits its result.
     */
    fun evaluate(request: LessonRequest, lessonType: LessonType): Flow<LessonResultSummary>

    /**
     * Emits the lessons of assignment tasks, one inner list per row the server returns.
     */
    fun getAssignmentLessonsByLessonIds(
        languageCode: String,
        lessonIds: List<Long>,
    ): Flow<Fallible<List<MutableList<Lesson>>>>

    /**
     * One exercise of the lesson, with its content, from the lesson's session.
     */
    suspend fun getExercise(lesson: Lesson, exerciseId: Long): Exercise

    /**
     * Emits the stored progress of the given lessons, or a Failure when the request fails.
     */
    fun getProgressByLessonIds(lessonIds: List<Long>): Flow<Fallible<List<LessonProgress>>>

    /**
     * Tells the server the user opened the lesson, so it counts as started, as a lesson opened
     * from a joined assignment does.
     */
    suspend fun openLesson(lessonId: Long)

    /**
     * The lessons of assignment tasks, as the assignment list shows them, among the ids that are
     * taught in the language of [languageCode].
     */
    suspend fun getAssignmentLessons(lessonIds: List<Long>, languageCode: String): List<AssignmentLesson>
}
