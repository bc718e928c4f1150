/*
 * Callable that shows the user message's correct-answer indicator; it is the counterpart of
 * HideViewAndSelectAnswer.
 */
package app.chatbot

import android.view.View
import app.binding.UserMessageBinding as ChatbotBinding

class ShowViewLambda(val binding: ChatbotBinding) : () -> Unit {
    override fun invoke() {
        binding.correctAnswerIndicator.visibility = View.VISIBLE
    }
}
