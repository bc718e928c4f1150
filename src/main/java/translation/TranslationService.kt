/*
 * A translation contract and its implementation: a suspend call to the chatbot API that returns
 * only the translated text.
 */
package translation

import app.api.ChatbotApi
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

/**
 * Translates a word or phrase of a chatbot's messages into the user's own language.
 */
interface TranslationService {
    suspend fun translate(text: String, chatbot: Chatbot): String
}

/**
 * The chatbot's lesson id scopes each request, and API failures reach the caller unchanged.
 */
class TranslationServiceImpl(private val chatbotApi: ChatbotApi) : TranslationService {
    override suspend fun translate(text: String, chatbot: Chatbot): String =
        chatbotApi.translate(chatbot.lessonId, text).translation
}
