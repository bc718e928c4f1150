/*
 * Bot text chat item with view type 0; ChatItem receives !showAvatar.
 */
package app.chatbot

data class BotTextMessage(
    val text: String,
    val avatarImageUri: String?,
    val showAvatar: Boolean,
    val showAudioIcon: Boolean,
    override val id: String
) : ChatItem(0, id, !showAvatar)
