/*
 * Carries the page's lesson type through a Bundle under the key languageSkillSubject. toBundle and
 * fromBundle must use the same key.
 */
package practicelessons

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType

/**
 * Arguments of a practice lessons page: which lessons it lists (grammar or conversation).
 */
data class PracticeLessonsFragmentArgs(
    val languageSkillSubject: PracticeLessonsType,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("languageSkillSubject", languageSkillSubject) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PracticeLessonsFragmentArgs {
            // This is set first so that the serialized type's class resolves when the bundle is
            // unparcelled.
            bundle.setClassLoader(PracticeLessonsFragmentArgs::class.java.classLoader)
            // A missing value throws IllegalArgumentException with the message below. A value of
            // another type throws ClassCastException.
            val type = requireNotNull(bundle.getSerializable("languageSkillSubject") as PracticeLessonsType?) {
                "Required argument \"languageSkillSubject\" is missing"
            }
            return PracticeLessonsFragmentArgs(type)
        }
    }
}
