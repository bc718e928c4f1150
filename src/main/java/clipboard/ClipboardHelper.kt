/*
 * Wraps ClipboardManager for copying plain text.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager

/**
 * Puts plain text on the system clipboard, under a label that names what it is.
 */
class ClipboardHelper(private val clipboardManager: ClipboardManager) {

    fun copyText(label: String, text: String) {
        // setPrimaryClip replaces whatever clip the clipboard held before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
