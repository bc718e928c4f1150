/*
 * Single-instance option that marks maximum progress as reached, with no text and no click.
 */
package app.chatbot

object MaxProgressReachedOption : ChatbotOption(
    text = null,
    isClickable = false,
    action = ChatControlAction.MAX_PROGRESS_REACHED
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MaxProgressReachedOption
    }

    override fun hashCode(): Int {
        // A fixed hash is consistent with equals, which matches only this object.
        return 2049636995
    }

    override fun toString(): String {
        return "MaxProgressReached"
    }
}
