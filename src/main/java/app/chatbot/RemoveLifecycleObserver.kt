/*
 * Callable that removes the given observer from the back stack entry's lifecycle when invoked.
 */
package app.chatbot

import androidx.navigation.NavBackStackEntry

class RemoveLifecycleObserver(
    private val owner: NavBackStackEntry,
    private val observer: ChatbotLifecycleObserver
) : () -> Unit {
    override fun invoke() {
        owner.lifecycle.removeObserver(observer)
    }
}
