/*
 * Clickable outro option; its overridden text property returns the text it is given.
 */
package app.chatbot

data class OutroCommand(
    override val text: String,
    override val action: ChatControlAction
) : ChatbotOption(
    text = null,
    isClickable = true,
    action = action
)
