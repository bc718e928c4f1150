package app.chatbot

import androidx.navigation.c_2

class RemoveLifecycleObserver(
    private val owner: c_2,
    private val observer: ChatbotLifecycleObserver
) : () -> Unit {
    /**
     * Detaches the stored observer from the owner's lifecycle when invoked.
     */
    override fun invoke() {
        owner.lifecycle.d(observer)
    }
}
