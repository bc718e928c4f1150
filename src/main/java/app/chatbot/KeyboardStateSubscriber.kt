/*
 * Forwards each keyboard state to the view model first, then focuses the chat input when the
 * keyboard opens and clears focus when it closes.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import keyboard.KeyboardState
import kotlinx.coroutines.flow.collect

/**
 * The Nothing return type means this call ends only by cancellation or by an exception.
 */
internal suspend fun subscribeToKeyboardState(chatbotFragment: ChatbotFragment): Nothing =
    chatbotFragment.keyboardManager.state.collect {
        chatbotFragment.viewModel.onKeyboardStateChanged(it)

        when (it) {
            KeyboardState.OPEN -> chatbotFragment.binding.chatInput.textInput.requestFocus()
            KeyboardState.CLOSED -> chatbotFragment.binding.chatInput.textInput.clearFocus()
            else -> {}
        }
    }
