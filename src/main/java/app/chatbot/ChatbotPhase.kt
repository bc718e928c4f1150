/*
 * Declared in conversation order, so ordinal runs from TUTORIAL (0) through BOT_ROUND and
 * USER_ROUND to OUTRO (3).
 */
package app.chatbot

/**
 * Whose turn it is in a chatbot conversation: the tutorial before it, the bot answering (the user
 * may type meanwhile), the user answering, or the outro after it. The screen, the answer and the
 * input all read it (also named ChatRound, ChatbotState, ChatbotRoundType and ChatbotAnswerType).
 */
enum class ChatbotPhase {
    TUTORIAL,
    BOT_ROUND,
    USER_ROUND,
    OUTRO
}
