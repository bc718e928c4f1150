/*
 * Handles a click by passing the item, cast to BotTextMessage, to the fragment view model's
 * showBotMessage.
 */
package app.chatbot

import android.view.View
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotModelClickListener(
    val fragment: ChatbotFragment,
    val model: ChatItem
): View.OnClickListener {
    override fun onClick(p0: View?) {
        fragment.viewModel.showBotMessage(model as BotTextMessage)
    }
}
