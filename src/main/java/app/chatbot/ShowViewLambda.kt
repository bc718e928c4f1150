package app.chatbot

import android.view.View
import databinding.ChatbotBinding

/**
 * Shows the input container again, the counterpart to HideViewAndSelectAnswer.
 */
class ShowViewLambda(val binding: ChatbotBinding) : () -> Unit {
    override fun invoke() {
        binding.inputContainer.visibility = View.VISIBLE
    }
}
