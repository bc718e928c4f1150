/*
 * Reads back what LessonMenuDirections writes. fromBundle fails fast rather than defaulting, which
 * matters because Bundle.getLong returns 0 for an absent key.
 */
package drariria

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

/**
 * Arguments of the lesson menu sheet, as LessonMenuDirections puts them: the lesson's id under
 * "lessonId" and its chatbot under "chatbot".
 */
data class DrariRiaFragmentArgs(
    val lessonId: Long,
    val chatbot: Chatbot?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DrariRiaFragmentArgs {
            // Sets the class loader first so the Chatbot stored in the bundle can be read back.
            bundle.classLoader = DrariRiaFragmentArgs::class.java.classLoader
            // require throws IllegalArgumentException with this message, so a sheet opened without
            // the key fails at once.
            require(bundle.containsKey("lessonId")) {
                "Required argument \"lessonId\" is missing and does not have an android:defaultValue"
            }
            // The key must exist even when its value is null.
            require(bundle.containsKey("chatbot")) {
                "Required argument \"chatbot\" is missing and does not have an android:defaultValue"
            }
            // A null chatbot is a lesson that is not a chatbot lesson.
            return DrariRiaFragmentArgs(bundle.getLong("lessonId"), bundle.get("chatbot") as Chatbot?)
        }
    }
}
