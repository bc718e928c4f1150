/*
 * Navigation arguments holding one lesson, which toBundle writes into a Bundle.
 */
package app.flashcards

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.lesson.Lesson

/**
 * The lesson item container's navigation arguments: the lesson whose items (exercises and flash
 * cards) it shows, stored under "lesson".
 */
data class LessonItemContainerArgs(
    val lesson: Lesson,
) : NavArgs {
    /**
     * Each call makes a fresh Bundle, so a caller may change the result without touching these
     * arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("lesson", this.lesson)
        return result
    }
}
