/*
 * Collector that drops empty chat item lists and passes each non-empty list unchanged to the
 * wrapped collector.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatItem
import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(
    private val collector: FlowCollector<List<ChatItem>>
) : FlowCollector<List<ChatItem>> {
    override suspend fun emit(value: List<ChatItem>) {
        if (value.isNotEmpty()) collector.emit(value)
    }
}
