/*
 * Lifecycle observer that installs a window insets listener on the content view in onCreate and
 * removes it in onDestroy. Each inset change is reported to KeyboardStateEvents.
 */
package keyboard

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches an activity's content root while the activity lives and sends whether the soft keyboard
 * is shown each time the window insets change.
 */
class KeyboardStateObserver(private val contentView: View) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // A state is sent on every insets dispatch, so the same state can be sent many times in a
        // row.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            KeyboardStateEvents.send(
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.OPEN else KeyboardState.CLOSED
            )
            // The insets go on to the view as they would without this listener.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the listener stops reports once the activity is destroyed.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
    }
}
