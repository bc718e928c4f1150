/*
 * Refreshes the fragment's sticky avatar scroll listener each time the view model's avatar state
 * emits true, and skips false values.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal suspend fun subscribeToAvatarState(chatbotFragment: ChatbotFragment) =
    chatbotFragment.viewModel.avatarState()
        .filter { it }
        .collect {
            chatbotFragment.stickyChatbotAvatarScrollListener.refresh()
        }
