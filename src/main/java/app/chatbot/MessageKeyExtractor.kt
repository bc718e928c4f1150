/*
 * Returns a chat item's itemViewType as its key.
 */
package app.chatbot

object MessageKeyExtractor : Function1<ChatItem, Int> {
    override fun invoke(item: ChatItem): Int {
        return item.itemViewType;
    }
}
