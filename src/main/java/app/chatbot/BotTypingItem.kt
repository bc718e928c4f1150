/*
 * Chat list row for the bot's typing indicator, with an optional avatar image.
 */
package app.chatbot

data class BotTypingItem(
    val avatarImageUri: String?,
    override val id: String
) : ChatItem(3, id, true)
