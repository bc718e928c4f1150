/*
 * Runs a callback when the keyboard's send action fires, but only while the field holds non-blank
 * text.
 */
package app.textinput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class OnSendImeActionListener(
    private val editText: EditText,
    private val action: () -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Text made only of whitespace counts as blank, so no action runs for it.
            if (editText.text.toString().isNotBlank()) {
                action.invoke()
            }
        }

        // the event is always consumed
        return true
    }
}
