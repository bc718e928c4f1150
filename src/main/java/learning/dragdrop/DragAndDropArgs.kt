/*
 * Reads the drag-and-drop screen's two ids from a Bundle. The position comes from the "lesson_id"
 * key, and a missing key reads as 0.
 */
package learning.dragdrop

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The drag-and-drop screen's arguments: the lesson (its position) and the exercise it shows.
 */
data class DragAndDropArgs(
    val position: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DragAndDropArgs = DragAndDropArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
    }
}
