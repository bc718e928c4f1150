package app.keyboard

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow
import q9.a_2

interface KeyboardManager {

    /**
     * Read-only view that always holds the latest a_2 value.
     */
    val state: StateFlow<a_2>

    fun showKeyboard(focusedView: EditText)

    fun hideKeyboard(focusedView: View)

    /**
     * Call this for each activity whose keyboard state should be tracked.
     */
    fun bindKeyboardStateEvents(activity: FragmentActivity)
}
