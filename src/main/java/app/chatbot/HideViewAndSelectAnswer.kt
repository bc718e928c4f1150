/*
 * Callable end step for a user message animation: hides the correct-answer indicator while keeping
 * its layout space, then passes the item's id to the view model.
 */
package app.chatbot

import android.view.View
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import app.binding.UserMessageBinding as ChatbotBinding

class HideViewAndSelectAnswer(val binding: ChatbotBinding,
                              val fragment: ChatbotFragment,
                              val item: UserMessageItem,) : () -> Unit {
    override fun invoke() {
        binding.correctAnswerIndicator.visibility = View.INVISIBLE
        fragment.viewModel.onUserMessageAnimationEnd(item.id)
    }
}
