/*
 * Both keys are always written, chatbot even when it is null. DrariRiaFragmentArgs.fromBundle
 * depends on this, since it requires both keys to be present.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

/**
 * Directions from any lesson screen to the lesson menu sheet, passing the lesson's id under
 * "lessonId" and its chatbot, null for a lesson that is not a chatbot lesson, under "chatbot".
 */
data class LessonMenuDirections(
    val lessonId: Long,
    val chatbot: Chatbot?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_drariRiaFragment

    override val arguments: Bundle
        get() = bundleOf("lessonId" to lessonId, "chatbot" to chatbot)
}
