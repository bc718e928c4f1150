/*
 * Chat list entry for a message the user sent, with view type 2 and no fixed avatar.
 */
package app.chatbot

data class UserMessageItem(
    val text: String,
    override val id: String,
    val isCorrect: Boolean,
    val shouldAnimate: Boolean,
    val shouldRestart: Boolean,
) : ChatItem(
    itemViewType = 2,
    id = id,
    showFixedAvatar = false,
) {
    /**
     * Shorthand for a plain message that is neither marked correct nor animated, and that does not
     * restart unless shouldRestart is passed as true.
     */
    constructor(
        text: String,
        id: String,
        shouldRestart: Boolean = false,
    ) : this(
        text = text,
        id = id,
        isCorrect = false,
        shouldAnimate = false,
        shouldRestart = shouldRestart,
    )
}
