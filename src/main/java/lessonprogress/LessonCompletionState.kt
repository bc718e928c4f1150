/*
 * Two-state completion flag of a lesson; LessonProgress holds it nullable.
 */
package lessonprogress

/**
 * How far the user got with a lesson.
 */
enum class LessonCompletionState {
    NOT_COMPLETED,
    COMPLETED,
}
