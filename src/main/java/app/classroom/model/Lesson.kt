/*
 * Nests the submission, task and progress records inside the assignment they belong to; a task and
 * a progress entry refer to the same lesson through lessonId and ProgressLesson.id.
 */
package app.classroom.model

import classroom.SubmissionStatus

/**
 * One assignment of a class as a page of the assignment list gives it: its tasks (the lessons to
 * do, in order) and the student's progress on them.
 */
data class Lesson(
    val id: Long,
    val title: String,
    val subtitle: String?,
    val isLocked: Boolean,
    val assignment: Assignment,
    val tasks: List<Task>,
    /**
     * The tasks the student has done so far; null when nothing has been done.
     */
    val progress: List<Progress>?
) {
    /**
     * The student's submission: its status and the due date in epoch milliseconds, which pending
     * and late assignments always have.
     */
    data class Assignment(
        val status: SubmissionStatus,
        val dueDate: Long?
    )

    data class Task(val lessonId: Long)

    /**
     * A done task; score runs from 0 to 1, where 1 is a perfect result.
     */
    data class Progress(
        val lesson: ProgressLesson,
        val score: Float
    )

    /**
     * Example: a Task(lessonId = 7) counts as done once progress holds an entry whose lesson.id is
     * 7, say with score 0.8.
     */
    data class ProgressLesson(val id: Long)
}
