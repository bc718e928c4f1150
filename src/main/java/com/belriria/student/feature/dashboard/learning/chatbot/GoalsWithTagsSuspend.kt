/*
 * Returns copies of the goals with isSelected set exactly when the goal's tag is in tags; an empty
 * set deselects every goal.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

class GoalsWithTagsSuspend {
    operator fun invoke(goals: List<ChatbotGoal>, tags: Set<String>): List<ChatbotGoal> {
        return goals.map { it.copy(isSelected = it.tag in tags) }
    }
}
