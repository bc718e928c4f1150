/*
 * Relaunches the app into a fresh task.
 */
package mm

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher screen, closing every screen of the current task.
 */
fun Activity.restartApplication() {
    // Without a launcher intent, nothing restarts.
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    // Also finishes this activity and the ones below it that share its affinity.
    finishAffinity()
}
