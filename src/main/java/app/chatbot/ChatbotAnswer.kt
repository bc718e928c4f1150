/*
 * Holds one bot reply: its messages, progress, help options, reached goal tags and phase.
 */
package app.chatbot

data class ChatbotAnswer(
    val messages: List<ChatbotMessage>,
    val progress: Int,
    val helpTexts: List<ChatbotOption>,
    val reachedGoalsTags: List<String>,
    val conversationPhaseWhileTypingMessages: ChatbotPhase
)
