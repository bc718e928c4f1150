package work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Initialises WorkManager by hand; the manifest registers no automatic initializer. WorkManager is
 * one per process, so an Application created again in the same process (as the test host does for
 * each test) keeps the one already set up.
 */
object WorkManagerSetup {
    fun initialize(context: Context, configuration: Configuration) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, configuration)
        }
    }
}
