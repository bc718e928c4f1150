/*
 * Supplies whether the device is in battery saver mode by reading PowerManager.isPowerSaveMode at
 * each get(). The Boolean is a snapshot and does not follow later changes.
 */
package app.di.factories

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.PowerManager

class PowerSaveModeFactory(private val module: LanguageModule, contextProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<Boolean> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): Boolean {
        val context = contextProvider.get()
        return (ContextCompat.getSystemService(context, PowerManager::class.java) as PowerManager).isPowerSaveMode
    }
}
