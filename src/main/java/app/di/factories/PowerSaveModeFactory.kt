package app.di.factories

import android.content.Context
import android.os.PowerManager

/**
 * Reports the current power save state, queried again on every call.
 */
class PowerSaveModeFactory(private val module: LanguageModule, contextProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<Boolean> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): Boolean {
        val context = contextProvider.get()
        return (f0.a_2.d(context, PowerManager::class.java) as PowerManager).isPowerSaveMode
    }
}
