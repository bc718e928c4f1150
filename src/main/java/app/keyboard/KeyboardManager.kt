package app.keyboard

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow
import keyboard.KeyboardState

interface KeyboardManager {

    /**
     * Read-only view that always holds the latest keyboard state.
     */
    val state: StateFlow<KeyboardState>

    fun showKeyboard(focusedView: EditText)

    fun hideKeyboard(focusedView: View)

    /**
     * Call this for each activity whose keyboard state should be tracked.
     */
    fun bindKeyboardStateEvents(activity: FragmentActivity)
}
