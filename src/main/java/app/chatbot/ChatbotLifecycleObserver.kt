/*
 * Relays the fragment's resume and pause lifecycle events to its view model and ignores every
 * other event; it only receives events once it is added as an observer to a lifecycle.
 */
package app.chatbot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotLifecycleObserver(
    val fragment: ChatbotFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                fragment.viewModel.onResumed()
            }
            Lifecycle.Event.ON_PAUSE -> {
                fragment.viewModel.onPause()
            }
            else -> {}
        }
    }
}
