/*
 * Solved exercise: identifiers plus the answer chosen for each gap index.
 */
package dalsalix

import answer.Answer

data class ExerciseWithGapsSolution(
    val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val gapAnswers: Map<Long, Answer>,
)
