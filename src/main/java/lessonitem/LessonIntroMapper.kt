package lessonitem

import com.belriria.student.model.learning.lesson.Lesson
import introargs.LessonIntroDialogFragmentArgs

/**
 * Builds the lesson intro sheet's arguments from a loaded lesson.
 */
object LessonIntroMapper {

    /**
     * The label is the lesson's type in words ("GRAMMAR_PRACTICE" reads "Grammar practice"), as
     * the lesson itself carries no title.
     */
    fun toIntroArgs(lesson: Lesson): LessonIntroDialogFragmentArgs =
        LessonIntroDialogFragmentArgs(
            lesson.type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        )
}
