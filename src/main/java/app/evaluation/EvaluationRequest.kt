package app.evaluation

/**
 * A pronunciation exercise's solution: what the speech recognizer heard, for the lesson, exercise
 * and session it belongs to.
 */
data class EvaluationRequest(
    val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solution: String,
)
