/*
 * Returns a chat entry's own itemViewType, so list rows are keyed by that value.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem

object ChatbotEntryMapper : (ChatItem) -> Int {
    override fun invoke(entry: ChatItem): Int {
        return entry.itemViewType
    }
}
