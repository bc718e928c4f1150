package app.chatbot2

import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotOption
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import kotlinx.coroutines.flow.Flow

/**
 * Creates answer based on user input based on current conversation.
 */
interface ChatbotAnswerFactory {

    fun interface AnswerFactory {
        /**
         * Returns the concrete ChatbotAnswerFactoryImpl, not the interface.
         */
        fun createAnswerFactory(chatbot: Chatbot?): ChatbotAnswerFactoryImpl
    }

    /**
     * The returned flow emits one answer; progress is passed on to the answer unless the action
     * sets its own.
     */
    fun createAnswer(outgoingMessage: ChatbotOption, progress: Int): Flow<ChatbotAnswer>
}
