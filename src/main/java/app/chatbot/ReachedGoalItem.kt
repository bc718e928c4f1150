/*
 * Chat list entry for a reached goal, with view type 4 and no fixed avatar; toString names its
 * four constructor fields explicitly.
 */
package app.chatbot

data class ReachedGoalItem(
    val reachedGoalsCount: Int,
    val reachedGoalDescription: String,
    val shouldAnimate: Boolean,
    override val id: String,
) : ChatItem(
    itemViewType = 4,
    id = id,
    showFixedAvatar = false,
) {

    override fun toString(): String {
        return "ReachedGoalItem(reachedGoalsCount=$reachedGoalsCount, reachedGoalDescription=$reachedGoalDescription, shouldAnimate=$shouldAnimate, id=$id)"
    }
}
