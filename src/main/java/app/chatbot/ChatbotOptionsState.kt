/*
 * Exactly one of three panel states holds at a time.
 */
package app.chatbot

/**
 * State of the chatbot's help options panel: hidden, showing placeholders while the options load,
 * or showing the options.
 */
enum class ChatbotOptionsState {
    HIDDEN,
    LOADING,
    SHOWN
}
