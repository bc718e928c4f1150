/*
 * Turns actions emitted by the view model into navigation on the fragment. Each CloseAction leaves
 * the speed screen by calling navigateUp on the fragment's NavController.
 */
package conversation.speed

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val fragment: ConversationSpeedFragment
) : FlowCollector<ConversationSpeedAction> {

    override suspend fun emit(value: ConversationSpeedAction) {
        when (value) {
            ConversationSpeedAction.CloseAction -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
