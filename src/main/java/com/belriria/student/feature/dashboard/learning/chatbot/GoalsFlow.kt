package com.belriria.student.feature.dashboard.learning.chatbot

import ir.w0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoalsFlow(
    private val source: w0_2<Chatbot>
) : Flow<List<ChatbotGoal>> {
    override suspend fun collect(collector: FlowCollector<List<ChatbotGoal>>) {
        // Emits only the goal list of each chatbot.
        source.collect(GoalsCollector(collector))
    }
}
