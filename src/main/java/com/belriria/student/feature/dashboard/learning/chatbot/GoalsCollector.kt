/*
 * Collector that pulls the goals list out of each non-null Chatbot and forwards it downstream.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class GoalsCollector(
    private val collector: FlowCollector<List<ChatbotGoal>>
) : FlowCollector<Chatbot> {
    override suspend fun emit(value: Chatbot) {
        collector.emit(value.goals)
    }
}
