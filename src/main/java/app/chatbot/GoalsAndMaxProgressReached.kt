/*
 * Single-instance option that marks both goals and maximum progress as reached, with no text and
 * no click.
 */
package app.chatbot

object GoalsAndMaxProgressReached : ChatbotOption(
    text = null,
    isClickable = false,
    action = ChatControlAction.GOALS_AND_PROGRESS_REACHED
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoalsAndMaxProgressReached
    }

    override fun hashCode(): Int {
        // A fixed hash is consistent with equals, which matches only this object.
        return 1895729882
    }

    override fun toString(): String {
        return "GoalsAndMaxProgressReached"
    }
}
