/*
 * Groups one session's recorded answers with the lesson and exercise they belong to.
 */
package exercise

import attempt.AnswerRecord

data class ExerciseWithSingleChoiceSolution(
    val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solution: List<AnswerRecord>,
)
