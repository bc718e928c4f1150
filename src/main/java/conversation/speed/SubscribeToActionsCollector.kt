/*
 * Suspends while sending every view model action to an ActionCollector for this fragment.
 */
package conversation.speed

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment

internal suspend fun ConversationSpeedFragment.subscribeToActions() {
    viewModel.actions.collect(ActionCollector(this))
}
