/*
 * Tracks the soft keyboard's state and shows or hides the keyboard for a given view. State arrives
 * from KeyboardStateEvents through a subscription made at construction and is exposed as a
 * read-only StateFlow. bindKeyboardStateEvents is called per activity. It attaches a
 * KeyboardStateObserver to the content view and sends CLOSED when the activity is destroyed, and
 * that value then flows back into state.
 */
package app.keyboard

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import keyboard.KeyboardState
import keyboard.KeyboardStateEvents
import keyboard.KeyboardStateObserver

class KeyboardControllerImpl(
    private val inputMethodManager: InputMethodManager,
) : KeyboardManager {

    /**
     * Starts CLOSED until KeyboardStateEvents reports a state.
     */
    private val _state = MutableStateFlow(KeyboardState.CLOSED)

    override val state: StateFlow<KeyboardState> = _state.asStateFlow()

    override fun bindKeyboardStateEvents(activity: FragmentActivity) {
        val activityCazllbacks = object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                // Resets to CLOSED so that state does not keep a value reported for an activity
                // that is gone.
                KeyboardStateEvents.send(KeyboardState.CLOSED)
            }
        }

        activity.lifecycle.addObserver(KeyboardStateObserver(activity.findViewById<ViewGroup>(android.R.id.content)))
        activity.lifecycle.addObserver(activityCazllbacks)
    }

    /**
     * The subscription has no lifecycle owner, so it stays active for as long as the events source
     * lives.
     */
    init {
        // The !! throws if KeyboardStateEvents ever delivers a null state.
        KeyboardStateEvents.events().observeForever { keyboardState -> _state.value = keyboardState!! }
    }

    override fun showKeyboard(focusedView: EditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = focusedView.getWindowInsetsController()
            // On API 30 and up, a null controller means the call does nothing, with no fallback to
            // InputMethodManager.
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.ime())
            }
        } else {
            @Suppress("DEPRECATION")
            inputMethodManager.showSoftInput(focusedView, 0)
        }
    }

    override fun hideKeyboard(focusedView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = focusedView.getWindowInsetsController()
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.ime())
            }
        } else {
            @Suppress("DEPRECATION")
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }
}
