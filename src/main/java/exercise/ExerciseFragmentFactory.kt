package exercise

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import lessonitem.LessonItem

/**
 * Builds the screen of a lesson item by its exercise type, with the lesson and exercise ids as its
 * arguments.
 */
class ExerciseFragmentFactory {
    fun create(lessonId: Long, item: LessonItem): Fragment {
        val fragment = when (item.exerciseType) {
            ExerciseType.TRUE_OR_FALSE,
            ExerciseType.MULTIPLE_CHOICE_READING,
            ExerciseType.MULTIPLE_CHOICE_LISTENING -> SingleChoiceFragment()
            else -> throw IllegalArgumentException("No screen for exercise type ${item.exerciseType}")
        }
        fragment.arguments = bundleOf("lesson_id" to lessonId, "exercise_id" to item.exerciseId)
        return fragment
    }
}
