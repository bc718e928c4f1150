/*
 * Single-instance option that marks goals as reached, with no text and no click.
 */
package app.chatbot

object GoalsReachedOption : ChatbotOption(
    text = null,
    isClickable = false,
    action = ChatControlAction.GOALS_REACHED
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoalsReachedOption
    }

    override fun hashCode(): Int {
        // A fixed hash is consistent with equals, which matches only this object.
        return -199319276
    }

    override fun toString(): String {
        return "GoalsReached"
    }
}
