/*
 * Process-wide holder of the latest keyboard state. Because it is LiveData, a new observer first
 * receives the last state sent.
 */
package keyboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The soft keyboard's state as the tracked activities report it: their KeyboardStateObserver sends
 * each change, the keyboard manager listens. Main thread only.
 */
object KeyboardStateEvents {
    private val events = MutableLiveData<KeyboardState>()

    fun events(): LiveData<KeyboardState> = events

    fun send(state: KeyboardState) {
        events.value = state
    }
}
