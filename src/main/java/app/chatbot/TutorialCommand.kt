/*
 * Chatbot option passing true where RequestHelp passes false, plus a restart flag.
 */
package app.chatbot

data class TutorialCommand(
    override val text: String?,
    override val action: ChatControlAction,
    override val shouldRestart: Boolean,
) : ChatbotOption(text, true, action)
