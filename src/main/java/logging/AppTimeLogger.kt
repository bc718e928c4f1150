/*
 * Measures foreground spans with SystemClock.elapsedRealtime, which keeps counting during sleep
 * and ignores wall-clock changes: onStart stores the time, and onStop logs the difference and
 * clears it.
 */
package logging

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the process lifecycle and logs how long the app stayed in the foreground each time it
 * goes to the background.
 */
class AppTimeLogger : DefaultLifecycleObserver {

    private var foregroundSince: Long? = null

    override fun onStart(owner: LifecycleOwner) {
        foregroundSince = SystemClock.elapsedRealtime()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Example: a start at 10000 and a stop at 25000 log 15000 ms; a stop with no stored start
        // logs nothing.
        val since = foregroundSince ?: return
        foregroundSince = null
        Log.d(TAG, "App was in the foreground for ${SystemClock.elapsedRealtime() - since} ms")
    }

    private companion object {
        const val TAG = "AppTimeLogger"
    }
}
