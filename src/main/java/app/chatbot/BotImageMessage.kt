/*
 * Bot image chat item with view type 1; ChatItem receives !showAvatar.
 */
package app.chatbot

data class BotImageMessage(
    val imageUri: String?,
    val avatarImageUri: String?,
    val showAvatar: Boolean,
    override val id: String,
) : ChatItem(1, id, !showAvatar)
