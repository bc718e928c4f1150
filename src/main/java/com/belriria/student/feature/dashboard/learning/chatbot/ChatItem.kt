/*
 * Sealed chat list items, each fixing its view type: Help as 0, Placeholder as 1.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotOption
import chatbot.ItemSize

sealed class ChatItem(val itemViewType: Int) {

    data class Help(val message: ChatbotOption) : ChatItem(0)

    data class Placeholder(val size: ItemSize) : ChatItem(1)
}
