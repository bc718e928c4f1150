/*
 * Base for chat list entries; each subclass fixes its view type number and avatar flag.
 */
package app.chatbot

abstract class ChatItem(
    val itemViewType: Int,
    open val id: String,
    val showFixedAvatar: Boolean,
)
