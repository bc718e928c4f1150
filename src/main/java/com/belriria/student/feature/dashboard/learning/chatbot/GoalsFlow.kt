/*
 * Projects a Chatbot flow onto its goal lists, collecting the source through GoalsCollector each
 * time this flow is collected.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoalsFlow(
    private val source: Flow<Chatbot>
) : Flow<List<ChatbotGoal>> {
    override suspend fun collect(collector: FlowCollector<List<ChatbotGoal>>) {
        source.collect(GoalsCollector(collector))
    }
}
