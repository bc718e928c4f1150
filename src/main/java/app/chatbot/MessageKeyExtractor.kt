package app.chatbot

/**
 * The key is the view type, so every item of one type gets the same key.
 */
object MessageKeyExtractor : Function1<ChatItem, Any> {
    override fun invoke(item: ChatItem): Any {
        return item.itemViewType;
    }
}
