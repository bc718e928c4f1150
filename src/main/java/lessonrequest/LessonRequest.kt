package lessonrequest

/**
 * A finished lesson session sent for evaluation: the session, the points the user reached, the
 * goals (stars) reached before this session and the assignment the lesson was opened from.
 */
data class LessonRequest(
    val sessionId: String,
    val progression: Int?,
    val reachedGoals: Int?,
    val assignmentId: Long?,
)
