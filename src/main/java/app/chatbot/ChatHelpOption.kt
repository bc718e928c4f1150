/*
 * Help option that can be clickable or not and always carries the SEND_HELP action; its toString
 * leaves the action out.
 */
package app.chatbot

data class ChatHelpOption(
    override val text: String,
    override val isClickable: Boolean,
) : ChatbotOption(
    text,
    isClickable,
    ChatControlAction.SEND_HELP
) {
    override fun toString(): String {
        return "ChatHelp(text=$text, isClickable=$isClickable)"
    }
}
