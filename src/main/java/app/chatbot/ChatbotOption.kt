/*
 * Base for chat options, with optional text, clickability and an optional control action;
 * shouldRestart defaults to false.
 */
package app.chatbot

abstract class ChatbotOption(
    open val text: String?,
    open val isClickable: Boolean,
    open val action: ChatControlAction?
) {
    open val shouldRestart: Boolean = false
}
