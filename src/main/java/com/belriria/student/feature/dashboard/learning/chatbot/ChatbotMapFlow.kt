/*
 * Exposes a nullable Chatbot flow as a flow of answer factories. Nothing runs until collect is
 * called, and each collect call runs its own collection of the source through ChatbotMapCollector.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot2.ChatbotAnswerFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatbotMapFlow(
    private val source: Flow<Chatbot?>,
    private val viewModel: ChatbotViewModelImpl
) : Flow<ChatbotAnswerFactory> {
    override suspend fun collect(collector: FlowCollector<ChatbotAnswerFactory>) {
        source.collect(ChatbotMapCollector(collector, viewModel))
    }
}
