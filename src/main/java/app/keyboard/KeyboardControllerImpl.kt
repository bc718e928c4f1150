package app.keyboard

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.f_2
import androidx.lifecycle.x_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import q9.a_2
import q9.b_2
import q9.c_2

class KeyboardControllerImpl(
    private val inputMethodManager: InputMethodManager,
) : KeyboardManager {

    /**
     * Starts CLOSED until b_2 reports a state.
     */
    private val _state = MutableStateFlow(a_2.CLOSED)

    override val state: StateFlow<a_2> = _state.asStateFlow()

    override fun bindKeyboardStateEvents(activity: FragmentActivity) {
        val activityCazllbacks = object : f_2 {

            override fun onDestroy(owner: x_2) {
                // Publishes CLOSED on destroy, so state never stays open after the activity is
                // gone.
                b_2.b(a_2.CLOSED)
            }
        }

        // Registered on the activity lifecycle with the content root view.
        activity.lifecycle.a(c_2(activity.findViewById<ViewGroup>(android.R.id.content)))
        activity.lifecycle.a(activityCazllbacks)
    }

    init {
        // The !! throws if b_2 ever delivers a null state.
        b_2.a().g { keyboardState -> _state.value = keyboardState!! }
    }

    override fun showKeyboard(focusedView: EditText) {
        // On API 30 and above, a view with no insets controller (not attached) makes this a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = focusedView.getWindowInsetsController()
            if (windowInsetsController != null) {
                androidx.window.layout.b_2.k(
                    windowInsetsController
                )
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
                androidx.window.layout.c_2.h(
                    windowInsetsController
                )
            }
        } else {
            // A detached view has no window token, so nothing is hidden.
            @Suppress("DEPRECATION")
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }
}
