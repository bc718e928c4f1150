/*
 * Tells the fragment's view model that the goal with this item's id was reached.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class UpdateChatbotAction(
    private val fragment: ChatbotFragment,
    private val state: ReachedGoalItem,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onGoalReached(state.id)
    }
}
