package lessonprogress

import availability.LessonAvailabilityStatus

/**
 * The user's progress in one lesson: whether it is open to them, how far they got, their best
 * score and, for a public-administration exam lesson, the exam it prepares for.
 */
data class LessonProgress(
    val id: Long,
    val availability: LessonAvailabilityStatus,
    val status: LessonCompletionState?,
    val score: Int?,
    /**
     * Replaces the lesson's subtitle when set.
     */
    val customTitle: String?,
    val exam: Exam?,
) {
    /**
     * The exam a locked exam lesson requires, named as the requirement screen shows it.
     */
    data class Exam(val name: String, val code: String)
}
