/*
 * Turns a stream of nullable Chatbot values into answer factories: each value, null included, goes
 * through the view model's answer factory and the result is emitted downstream.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot2.ChatbotAnswerFactory
import kotlinx.coroutines.flow.FlowCollector

class ChatbotMapCollector(
    private val collector: FlowCollector<ChatbotAnswerFactory>,
    private val viewModel: ChatbotViewModelImpl
) : FlowCollector<Chatbot?> {
    override suspend fun emit(value: Chatbot?) {
        collector.emit(viewModel.answerFactory.createAnswerFactory(value))
    }
}
