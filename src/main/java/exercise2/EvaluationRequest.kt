package exercise2

/**
 * A memory exercise's solution: every found card id, keyed by itself, for the lesson, exercise
 * and session it belongs to.
 */
data class EvaluationRequest(
    val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solution: Map<Long, Long>,
)
