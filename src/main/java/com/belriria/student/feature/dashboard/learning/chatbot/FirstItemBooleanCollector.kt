/*
 * Maps each chat item list to the showFixedAvatar flag of its first item.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatItem
import kotlinx.coroutines.flow.FlowCollector

class FirstItemBooleanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<ChatItem>> {
    override suspend fun emit(value: List<ChatItem>) {
        // first() throws NoSuchElementException on an empty list; FirstItemBooleanFlow only feeds
        // this collector from FilteredListFlow, which drops empty lists.
        collector.emit(value.first().showFixedAvatar)
    }
}
