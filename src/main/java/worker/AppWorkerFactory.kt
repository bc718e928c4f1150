/*
 * Lets WorkManager build workers through injected child factories, with the map tying each worker
 * class to a provider of its factory.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's factory: finds the child factory bound to the worker's class name. A worker with
 * none returns null, so WorkManager falls back to its default reflection-based factory.
 */
class AppWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // The entries are matched on Class.name, because WorkManager passes the worker as a name;
        // they are walked in order until one matches.
        val factory = workerFactories.entries.firstOrNull { it.key.name == workerClassName }?.value
            ?: return null
        return factory.get().create(appContext, workerParameters)
    }
}
