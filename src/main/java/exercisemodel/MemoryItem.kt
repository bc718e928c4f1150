package exercisemodel

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image
import exercise2.MemoryItemPart

/**
 * One card's content in a memory exercise. The two halves of a pair share the id and differ in
 * part; text, image and audio are each absent when the card does not show them.
 */
data class MemoryItem(
    val id: Long,
    val part: MemoryItemPart,
    val text: String?,
    val image: Image?,
    val audio: Audio?,
)
