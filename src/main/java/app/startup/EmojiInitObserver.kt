/*
 * Observer that, on callback a, posts an EmojiCompatInitializer.c_2 task to the main looper after
 * 500 ms, then passes itself to lifecycle.d; the other callbacks do nothing.
 */
package app.startup

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.f_2
import androidx.lifecycle.n_2
import androidx.lifecycle.x_2

class EmojiInitObserver(
    val initializer: EmojiCompatInitializer,
    val lifecycle: n_2,
) : f_2 {

    override fun a(owner: x_2) {
        initializer.javaClass
        // API 28 and later use HelpLabelBinder.createAsyncHandler; earlier versions fall back to a
        // plain main-looper Handler.
        val handler = if (Build.VERSION.SDK_INT >= 28) {
            HelpLabelBinder.createAsyncHandler(Looper.getMainLooper())
        } else {
            Handler(Looper.getMainLooper())
        }
        handler.postDelayed(EmojiCompatInitializer.c_2(), 500L)
        lifecycle.d(this)
    }
    override fun onDestroy(owner: x_2) {}
    override fun onStart(owner: x_2) {}
    override fun b(owner: x_2) {}
    override fun d(owner: x_2) {}
    override fun onStop(owner: x_2) {}
}
