/*
 * Collects Chatbot values and, for each one, passes its partnerImageUri and the
 * chatbotAvatarLayout view to the fragment's loadCircleAvatar.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadAvatarImageCollector(private val fragment: ChatbotFragment) : FlowCollector<Chatbot> {
    override suspend fun emit(value: Chatbot) {
        fragment.loadCircleAvatar(value.partnerImageUri, fragment.binding.chatbotAvatarLayout)
    }
}
