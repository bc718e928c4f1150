package lessonitem

import android.os.Parcelable
import app.core.model.ExerciseType
import kotlinx.parcelize.Parcelize

/**
 * One item of a lesson, in the order the lesson shows them: the exercise by its id, and its type,
 * which picks the screen that shows it.
 */
@Parcelize
data class LessonItem(
    val exerciseId: Long,
    val exerciseType: ExerciseType,
) : Parcelable
