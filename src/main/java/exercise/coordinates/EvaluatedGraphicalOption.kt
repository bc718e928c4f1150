/*
 * Holds one graphical option's start and end coordinates, its text and its correctness.
 */
package exercise.coordinates

data class EvaluatedGraphicalOption(
    private val id: Long,
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
    val text: String,
    val isCorrect: Boolean,
)
