/*
 * Reports whether the app process is currently in the foreground or visible, re-reading the
 * process memory state on every get. Any exception while querying is recorded through the
 * Crashlytics instance, and the answer then falls back to false.
 */
package app.di.factories

import android.app.ActivityManager
import app.crashlytics.Crashlytics
import dagger.internal.Factory
import javax.inject.Provider

class ForegroundStateFactory : Factory<Boolean> {

    override fun get(): Boolean {
        val crashlytics = crashlyticsProvider.get()
        var isForeground = false
        try {
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            val importance = info.importance
            // IMPORTANCE_VISIBLE also counts, so a process showing a visible but unfocused
            // activity still reports true.
            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            ) {
                isForeground = true
            }
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
        return isForeground
    }

    constructor(module: AppModule, crashlyticsProvider: dagger.internal.Provider<Crashlytics>) {
        this.module = module
        this.crashlyticsProvider = crashlyticsProvider
    }
    private lateinit var module: AppModule
    private lateinit var crashlyticsProvider: Provider<Crashlytics>
}
