/*
 * Wraps Toast so that callers pass only a string; each call shows one short toast.
 */
package toast

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages over the app, as toasts.
 */
class ToastManager(private val context: Context) {

    fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
