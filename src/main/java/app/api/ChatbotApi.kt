/*
 * Declares the chatbot calls and the Gson-mapped bodies they exchange. A conversation is addressed
 * by lesson id and session id together in the path, so every message for one session goes to the
 * same conversation. Translations are addressed by lesson alone, with the text as a query value.
 * The SerializedName annotations fix the JSON keys, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
package app.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chatbot service (OpenAI's side, reached with its own base URL and key): the bot's answers in
 * the conversation a lesson's chatbot holds under the lesson's session, and its translations.
 */
interface ChatbotApi {

    /**
     * Says one thing to the bot: the user's message (text), or a step of the conversation (action,
     * a ChatControlAction's name: START_CONVERSATION, CONTINUE, RESTART, SEND_HELP).
     */
    @POST("v1/chatbots/{lesson_id}/conversations/{session_id}/messages")
    suspend fun sendMessage(
        @Path("lesson_id") lessonId: Long,
        @Path("session_id") sessionId: String,
        @Body message: ChatbotMessageRequest,
    ): ChatbotAnswerResponse

    /**
     * A word or phrase of the bot's messages in the user's own language.
     */
    @GET("v1/chatbots/{lesson_id}/translations")
    suspend fun translate(@Path("lesson_id") lessonId: Long, @Query("text") text: String): ChatbotTranslationResponse
}

/**
 * Carries either the user's text or a control action name, with the other left null.
 */
data class ChatbotMessageRequest(
    @SerializedName("text") val text: String?,
    @SerializedName("action") val action: String?,
)

/**
 * The bot's messages, the help texts for the user's next answer, the goals the message reached and
 * how much of the conversation is used up (a percentage).
 */
data class ChatbotAnswerResponse(
    @SerializedName("messages") val messages: List<String>,
    @SerializedName("help_texts") val helpTexts: List<String>,
    @SerializedName("reached_goals") val reachedGoals: List<String>,
    @SerializedName("progress") val progress: Int,
)

/**
 * The translate answer: the translated text under the translation key.
 */
data class ChatbotTranslationResponse(@SerializedName("translation") val translation: String)
