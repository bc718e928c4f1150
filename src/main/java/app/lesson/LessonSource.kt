/*
 * Origin of an opened lesson, one of four entry points.
 */
package app.lesson

/**
 * Where a lesson was opened from, as the lesson analytics events report it.
 */
enum class LessonSource {
    HOME,
    PRACTICE,
    CLASSROOM,
    ONBOARDING,
}
