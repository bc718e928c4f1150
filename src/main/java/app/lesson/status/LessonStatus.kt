/*
 * Three completion grades for a lesson, ordered from none to perfect.
 */
package app.lesson.status

/**
 * How far the student got with a lesson: not done, done, or done with a perfect score.
 */
enum class LessonStatus {
    NOT_COMPLETED,
    COMPLETED,
    PERFECTLY_COMPLETED
}
