/*
 * Keeps the caret right after the most recently inserted or replaced text, moving the selection on
 * every text change.
 */
package app.textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CursorToEndWatcher(private val editText: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text ends at start + count. For example, typing 3 characters at offset 5 puts
        // the caret at 8.
        editText.setSelection(start.plus(count))
    }
}
