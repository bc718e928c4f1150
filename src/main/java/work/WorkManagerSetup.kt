/*
 * Sets up the process's WorkManager with the configuration the caller passes, such as the app's
 * own worker factory.
 */
package work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Initialises WorkManager by hand; the manifest registers no automatic initializer.
 */
object WorkManagerSetup {
    fun initialize(context: Context, configuration: Configuration) {
        WorkManager.initialize(context, configuration)
    }
}
