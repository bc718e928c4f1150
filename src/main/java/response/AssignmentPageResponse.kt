/*
 * A Gson model of one page of a class's assignments, in which each Assignment converts itself into
 * the classroom domain's Lesson. The paging fields stay as the server sent them. The conversion
 * keeps the tasks in lesson_ids order.
 */
package response

import app.classroom.model.Lesson
import classroom.SubmissionStatus
import com.google.gson.annotations.SerializedName

/**
 * One page of a class's assignments; total_count counts all the assignments of that type.
 */
data class AssignmentPageResponse(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("page_number")
    val pageNumber: Int,
    @SerializedName("assignments")
    val assignments: List<Assignment>,
) {
    /**
     * An assignment with its tasks (lesson ids, in order) and the lessons the user has done.
     */
    data class Assignment(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("is_locked")
        val isLocked: Boolean,
        @SerializedName("status")
        val status: SubmissionStatus,
        @SerializedName("due_date")
        val dueDate: Long?,
        @SerializedName("lesson_ids")
        val lessonIds: List<Long>,
        @SerializedName("progress")
        val progress: List<Progress>?,
    ) {
        /**
         * Status and due date are grouped into Lesson.Assignment, and each lesson id becomes a
         * Lesson.Task. Each Progress becomes a Lesson.Progress keyed by a Lesson.ProgressLesson.
         * For example, lesson_ids [7, 9] with progress [{7, 0.5}] gives two tasks and one progress
         * entry. A missing progress array stays null rather than becoming an empty list.
         */
        fun toDomain(): Lesson = Lesson(
            id = id,
            title = title,
            subtitle = subtitle,
            isLocked = isLocked,
            assignment = Lesson.Assignment(status, dueDate),
            tasks = lessonIds.map { Lesson.Task(it) },
            progress = progress?.map { Lesson.Progress(Lesson.ProgressLesson(it.lessonId), it.score) },
        )
    }

    /**
     * A done task; score runs from 0 to 1.
     */
    data class Progress(
        @SerializedName("lesson_id")
        val lessonId: Long,
        @SerializedName("score")
        val score: Float,
    )
}
