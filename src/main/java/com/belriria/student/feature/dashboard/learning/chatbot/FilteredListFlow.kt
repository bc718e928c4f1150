/*
 * Re-emits the source's chat item lists with empty ones removed, by collecting the source through
 * FilterNotCollector on every collect call.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredListFlow(
    private val source: Flow<List<ChatItem>>
) : Flow<List<ChatItem>> {
    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) {
        source.collect(FilterNotCollector(collector))
    }
}
