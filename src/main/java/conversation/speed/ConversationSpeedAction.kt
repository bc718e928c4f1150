/*
 * Sealed set of one-shot actions; CloseAction prints as Close.
 */
package conversation.speed

sealed class ConversationSpeedAction {

    data object CloseAction : ConversationSpeedAction() {

        override fun toString(): String {
            return "Close"
        }
    }
}
